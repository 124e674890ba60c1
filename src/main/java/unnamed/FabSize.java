package unnamed;

import android.view.ViewGroup;

/** An extended FAB size: layout params, width, height and padding. */
public interface FabSize extends SizeProvider, PaddingProvider {
}

/*
 * Supplies the width, height and matching layout params for one extended button size.
 */
package unnamed;

import android.view.ViewGroup;

/** An extended FAB size's layout params. */
public interface SizeProvider {
    ViewGroup.LayoutParams createLayoutParams();

    int getWidth();

    int getHeight();
}

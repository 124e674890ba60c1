package unnamed;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Progress indicator state that material keeps private, held here for the animation callback:
 * b the progress stored while the indicator was indeterminate, c(progress) shows a
 * determinate progress.
 */
public abstract class ProgressIndicatorHost extends ProgressBar {
    public int b;

    public ProgressIndicatorHost(Context context) {
        super(context);
    }

    public abstract void c(int progress);
}

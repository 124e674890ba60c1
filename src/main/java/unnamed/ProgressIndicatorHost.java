package unnamed;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The progress indicator members that the app's shrunk material exposes and the real one keeps
 * private: b the progress stored while the indicator was indeterminate, c(progress) shows a
 * determinate progress.
 */
public abstract class ProgressIndicatorHost extends ProgressBar {
    public int b;

    public ProgressIndicatorHost(Context context) {
        super(context);
    }

    public abstract void c(int progress);
}

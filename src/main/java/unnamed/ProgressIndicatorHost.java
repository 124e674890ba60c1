/*
 * ProgressBar subclass that exposes the stored progress and a determinate progress setter to the
 * animation callback.
 */
package unnamed;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Progress indicator state that material keeps private, held here for the animation callback:
 * storedProgress the progress stored while the indicator was indeterminate, setProgressCompat(progress)
 * shows a determinate progress.
 */
public abstract class ProgressIndicatorHost extends ProgressBar {
    /**
     * Kept while the indicator is indeterminate so it can be shown once the indicator turns
     * determinate.
     */
    public int storedProgress;

    public ProgressIndicatorHost(Context context) {
        super(context);
    }

    public abstract void setProgressCompat(int progress);
}

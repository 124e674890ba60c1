/*
 * Guards a single show: shown starts as passed in and becomes whatever showInActivity returns, so
 * a show that returned false may be tried again.
 */
package unnamed;

import android.app.Activity;

/** Shows a ready ad over the activity, once, unless the activity has gone. */
public final class ActivityCallback {
    public final AdWrapper wrapper;
    public final Activity activity;
    public boolean shown;

    public ActivityCallback(AdWrapper wrapper, Activity activity, boolean shown) {
        this.wrapper = wrapper;
        this.activity = activity;
        this.shown = shown;
    }

    public void show() {
        if (shown || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        shown = wrapper.showInActivity(activity);
    }
}

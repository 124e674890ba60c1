/*
 * Runnable posted for the start screen; it moves on only when the screen has not navigated yet and
 * is still usable.
 */
package unnamed;

import com.fenrizo.project.activity.StartActivity;

/** The start screen's deferred move to the main screen. */
public final class JumpTask implements Runnable {
    public final StartActivity activity;

    public JumpTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.navigated && activity.isUsable()) {
            activity.goNext();
        }
    }
}

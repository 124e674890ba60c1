/*
 * A Runnable posted for the splash StartActivity, where mode picks the action. Mode 0 runs timeout
 * handling unless the activity has already navigated. Mode 1 marks the exit, sets navigated and
 * moves on. Other modes post the jump task once the ad has loaded. Modes 1 and above first check
 * that the activity is usable and not finishing.
 */
package unnamed;

import android.os.Handler;

import com.fenrizo.project.activity.StartActivity;

public final class StartActivityTask implements Runnable {
    public final int mode;
    public final SplashCallback host;

    public StartActivityTask(SplashCallback host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {

        JumpTask jumpTask;
        switch(this.mode) {
            case 0: {
                StartActivity activity = host.activity;
                // The navigated flag keeps a late timeout from acting after navigation.
                if (!activity.navigated) {
                    activity.handleTimeout();
                }

                return;
            }
            case 1: {
                StartActivity activity = host.activity;
                if (!activity.isUsable()) {
                    return;
                }

                if (activity.finishing) {
                    return;
                }

                // exitState and navigated are set before goNext, so a timeout that runs later does
                // nothing.
                activity.exitState = 1;
                activity.navigated = true;
                activity.goNext();
                return;
            }
        }

        StartActivity activity = host.activity;
        if (!activity.isUsable()) {
            return;
        }

        if (activity.finishing) {
            return;
        }

        jumpTask = activity.jumpTask;
        Handler handler = activity.handler;
        if (activity.navigated) {
            return;
        }

        if (activity.finishing) {
            return;
        }

        // Nothing happens until the ad has loaded.
        if (!activity.adLoaded) {
            return;
        }

        // Removes the pending timeout, poll and jump callbacks, then posts the jump again, so one
        // jump is queued and the timeout no longer fires.
        handler.removeCallbacks(activity.timeoutRunnable);
        handler.removeCallbacks(activity.pollTask);
        handler.removeCallbacks(jumpTask);
        handler.post(jumpTask);
    }
}

/*
 * Pairs a Handler with the runnable posted on it, so that the pending deadline can later be
 * removed.
 */
package unnamed;

import android.os.Handler;

/** A posted deadline that can be called off. */
public final class TimeoutHandler {
    public final Handler handler;
    public final Runnable task;

    public TimeoutHandler(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    public void cancel() {
        // Removing a task that already ran, or was never posted, does nothing.
        handler.removeCallbacks(task);
    }
}

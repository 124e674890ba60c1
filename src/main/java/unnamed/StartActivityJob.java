/*
 * A Runnable whose kind picks the step. Kind 0 always calls handleTimeout. Every other kind calls
 * goNext, but only when isUsable returns true, so a step that arrives once the screen can no
 * longer be used does nothing.
 */
package unnamed;

import com.fenrizo.project.activity.StartActivity;

/**
 * A start-screen step: 0 the splash's time is up; 1 the plain start screen has shown; 5 and 6 the
 * first and the second splash closed. All but 0 move on to the main screen.
 */
public final class StartActivityJob implements Runnable {
    public final StartActivity activity;
    public final int kind;

    public StartActivityJob(StartActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.handleTimeout();
        } else if (activity.isUsable()) {
            activity.goNext();
        }
    }
}

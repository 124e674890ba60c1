/*
 * done, guarded by this object's lock, lets run reach listener.run only once; fail reports the
 * error first and then calls run.
 */
package unnamed;

/** Tells the show listener once that the show is done, and first why it failed, if it did. */
public final class AdCompletion implements Runnable {
    public final AdShowListener listener;
    private boolean done;

    public AdCompletion(AdShowListener listener) {
        this.listener = listener;
    }

    public void fail(int code, String message) {
        synchronized (this) {
            if (done) {
                return;
            }
        }
        listener.onError(code, message);
        run();
    }

    @Override
    public void run() {
        // Checking and setting done under one lock makes only the first of several concurrent runs
        // go on.
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        // The listener runs outside the lock, so other threads are not held up while it works.
        listener.run();
    }
}

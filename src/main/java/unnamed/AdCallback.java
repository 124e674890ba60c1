/*
 * Two callbacks: start runs the step, and onError receives a code and message instead.
 */
package unnamed;

/** Starts a guarded step (the session's preload), or hears why it can't. */
public interface AdCallback {
    void start();

    void onError(int code, String message);
}

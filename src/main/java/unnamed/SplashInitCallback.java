/*
 * Links the SDK's init outcome to a splash load through a shared AtomicBoolean that marks the
 * request as ended. Success posts onReady to the handler only while the request is still open and
 * the wrapper is not cancelled. Failure claims the flag with compareAndSet, so only the first path
 * to end the request reports.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The splash request's wait for the SDK's init: ready runs the load (unless the 5 s limit passed);
 * an init failure ends the request with the init's code and message and drops the limit.
 */
public final class SplashInitCallback implements InitCallback {
    public final AtomicBoolean finished;
    public final Handler handler;
    public final Runnable timeoutTask;
    public final AdWrapper wrapper;
    public final Runnable onReady;
    public final AdBinder binder;

    public SplashInitCallback(AtomicBoolean finished, Handler handler, Runnable timeoutTask, AdWrapper wrapper, Runnable onReady, AdBinder binder) {
        this.finished = finished;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.wrapper = wrapper;
        this.onReady = onReady;
        this.binder = binder;
    }

    @Override
    public void onSuccess() {
        // Success leaves the flag unset; onReady runs later on the handler's thread.
        if (!finished.get() && !wrapper.isCancelled()) {
            handler.post(onReady);
        }
    }

    @Override
    public void onError(int code, String message) {
        // If the flag is already true, this error is ignored, and the timeout is neither removed
        // nor reported again.
        if (finished.compareAndSet(false, true)) {
            handler.removeCallbacks(timeoutTask);
            binder.onLoadFailed(code, message);
        }
    }
}

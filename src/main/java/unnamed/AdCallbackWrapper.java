/*
 * Every event method builds its delivery through each, so the order is always the same: the
 * request's own listener first, then the shared listeners in the order listeners holds them.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The caller's listener for one request, plus the shared listeners: each event reaches them on
 * the main thread.
 */
public final class AdCallbackWrapper implements AdLoadListener {
    public final AdLoadListener callback;
    public final AdListenerSet listeners;

    public AdCallbackWrapper(Activity activity, MediationAdRouter router, AdLoadListener callback, AdListenerSet listeners) {
        this.callback = callback;
        this.listeners = listeners;
    }

    private void each(java.util.function.Consumer<AdLoadListener> event) {
        Runnable task = () -> {
            // callback may be null; the shared listeners are still told.
            if (callback != null) {
                event.accept(callback);
            }
            // Read when the task runs, so a posted task sees the listeners as they are then, not
            // as they were when the event came.
            for (AdLoadListener listener : listeners.listeners) {
                event.accept(listener);
            }
        };
        // Already on the main thread, the event is delivered before the method returns; from
        // another thread it is queued and delivered later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            // A new Handler per event is enough, since every one posts to the same main queue,
            // which keeps posting order.
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    /** A failure given as code and message. */
    public void notifyError(AdConfig error) {
        // The subCode given to AdConfig's failure constructor is not kept, so only code and
        // message reach the listeners.
        onError(error.code, error.message);
    }

    @Override
    public void onError(int code, String message) {
        each(l -> l.onError(code, message));
    }

    @Override
    public void onLoaded() {
        each(AdLoadListener::onLoaded);
    }

    @Override
    public void onRendered() {
        each(AdLoadListener::onRendered);
    }

    @Override
    public void onShown() {
        each(AdLoadListener::onShown);
    }

    @Override
    public void onClicked() {
        each(AdLoadListener::onClicked);
    }

    @Override
    public void onClosed() {
        each(AdLoadListener::onClosed);
    }
}

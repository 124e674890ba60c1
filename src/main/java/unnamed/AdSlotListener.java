/*
 * Forwards a reward load task's events to the callback wrapper and reports at most one error
 * through the shared failed flag. When a loader is present, it marks the loader's source finished
 * and schedules the show once the ad is ready.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A reward ad's events to the caller's listener. With a show helper (AdLoader(false, wrapper,
 * handler, showTask)) the ready ad is shown 300 ms later.
 */
public final class AdSlotListener extends AdViewHolder {
    public final AdLoader loader;
    public final AdCallbackWrapper callback;
    public final AtomicBoolean failed;

    public AdSlotListener(AdLoader loader, MediationAdRouter router, AdCallbackWrapper callback, AtomicBoolean failed) {
        this.loader = loader;
        this.callback = callback;
        this.failed = failed;
    }

    @Override
    public void reportError(int code, String message) {
        // The flag may be shared, so only the first failure reaches the caller.
        if (failed.compareAndSet(false, true)) {
            callback.onError(code, message);
        }
    }

    @Override
    public void onLoaded() {
        callback.onLoaded();
    }

    @Override
    public void onReady() {
        // The source is marked finished before the caller hears rendered, so an isFinished check
        // inside that callback already sees true.
        if (loader != null) {
            ((AdWrapper) loader.source).finish();
        }
        callback.onRendered();
        if (loader != null) {
            loader.scheduleShow();
        }
    }

    @Override
    public void onAdShow() {
        callback.onShown();
    }

    @Override
    public void onAdClick() {
        callback.onClicked();
    }

    @Override
    public void onAdClose() {
        callback.onClosed();
    }
}

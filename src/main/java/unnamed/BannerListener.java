/*
 * Adapts BannerCallback to AdCallbackWrapper by forwarding every event and its arguments to the
 * wrapped callback on the calling thread.
 */
package unnamed;

/** A banner's events to the caller's listener. */
public final class BannerListener implements BannerCallback {
    public final AdCallbackWrapper callback;

    public BannerListener(AdCallbackWrapper callback, MediationAdRouter router) {
        // callback must be non-null, because every event method dereferences it without a check.
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        callback.onError(code, message);
    }

    @Override
    public void onLoaded() {
        callback.onLoaded();
    }

    @Override
    public void onShown() {
        callback.onShown();
    }

    @Override
    public void onClicked() {
        callback.onClicked();
    }
}

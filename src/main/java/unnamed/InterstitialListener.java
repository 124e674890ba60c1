/*
 * Adapter of kind 3 that forwards each interstitial event one to one to an AdCallbackWrapper,
 * adding only an automatic show after render.
 */
package unnamed;

/**
 * An interstitial's events to the caller's listener; with an ActivityCallback the ad is shown as
 * soon as it is ready.
 */
public final class InterstitialListener extends AdEventListener {
    public final ActivityCallback activityCallback;
    public final AdCallbackWrapper callback;

    public InterstitialListener(ActivityCallback activityCallback, AdCallbackWrapper callback, MediationAdRouter router) {
        super(3);
        this.activityCallback = activityCallback;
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
    public void onRendered() {
        callback.onRendered();
        // The show happens after the caller is told of the render, and only when an
        // ActivityCallback was given; without one, nothing is shown here.
        if (activityCallback != null) {
            activityCallback.show();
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

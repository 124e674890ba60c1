/*
 * Forwards interstitial ad events to an InterstitialListener. Load events reach the listener
 * directly, while render events pass through a shared AtomicBoolean so only the first one is
 * reported. Show, click and error pass straight through. A close also asks the router held in the
 * manager's extra field to preload the next interstitial, using the preload slot id of the session
 * held in the manager's target.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The session interstitial's task listener: start (loaded) and finish (ready) reach the listener
 * once each; after the ad closes the session preloads the next one.
 */
public final class TaskCallback extends AdEventListener {
    public final AdManager manager;
    public final InterstitialListener listener;
    public final AtomicBoolean ready;
    public final Activity activity;

    public TaskCallback(AdManager manager, InterstitialListener listener, AtomicBoolean ready, Activity activity) {
        // Passes 4 to the base class; what that value selects is decided by AdEventListener.
        super(4);
        this.manager = manager;
        this.listener = listener;
        this.ready = ready;
        this.activity = activity;
    }

    public void onStart() {
        listener.onLoaded();
    }

    public void onFinish() {
        if (ready.compareAndSet(false, true)) {
            listener.onRendered();
        }
    }

    @Override
    public void onLoaded() {
        onStart();
    }

    @Override
    public void onRendered() {
        onFinish();
    }

    @Override
    public void onError(int code, String message) {
        listener.onError(code, message);
    }

    @Override
    public void onAdShow() {
        listener.onAdShow();
    }

    @Override
    public void onAdClick() {
        listener.onAdClick();
    }

    @Override
    public void onAdClose() {
        listener.onAdClose();
        // The casts assume manager.target holds the AdSession and manager.extra the
        // MediationAdRouter; any other object throws ClassCastException here.
        AdSession session = (AdSession) manager.target;
        ((MediationAdRouter) manager.extra).preloadInterstitial(activity.getApplicationContext(), session.request.preloadSlotId);
    }
}

/*
 * A task that builds a splash request and starts the SDK load with itself as the listener. Its
 * load callbacks store the ad in the lifecycle, send the ad's interaction events to the binder,
 * and pass load, render and failure on to the binder. The binder's target AdWrapper is the cancel
 * flag, checked before loading and again before attaching.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.fenrizo.ads.gromore.GroMoreSdkHelper;

/**
 * Loads the splash ad once the SDK is ready: the request's code id, else the configured splash
 * slot. Given a container, the rendered ad is shown in it at once; otherwise it waits in the
 * lifecycle until the caller shows it.
 */
public final class AdLoadRunnable implements Runnable, SplashLoadListener {
    public final AdLifecycle lifecycle;
    public final Activity activity;
    public final ViewGroup container;
    public final MediationAdRouter router;
    public final AdBinder binder;
    public final int mode;

    public AdLoadRunnable(AdLifecycle lifecycle, Activity activity, MediationAdRouter router, AdBinder binder, int mode) {
        this(lifecycle, activity, null, router, binder, mode);
    }

    public AdLoadRunnable(AdLifecycle lifecycle, Activity activity, ViewGroup container, MediationAdRouter router, AdBinder binder, int mode) {
        this.lifecycle = lifecycle;
        this.activity = activity;
        this.container = container;
        this.router = router;
        this.binder = binder;
        this.mode = mode;
    }

    @Override
    public void run() {
        // A request cancelled before this task runs never reaches the SDK.
        if (((AdWrapper) binder.target).isCancelled()) {
            return;
        }
        String codeId;
        try {
            codeId = GroMoreSdk.resolveCodeId(AdTypeResolver.getSlotId(router), GroMoreSdkHelper.getConfig().placements.splash, "Splash");
        } catch (IllegalStateException e) {
            binder.onLoadFailed(-1, e.getMessage());
            return;
        }
        AdRequestSlot slot = new AdRequestSlot();
        slot.codeId = codeId;
        slot.adCount = 1;
        // The slot asks for one ad sized to the full display in pixels.
        slot.imageWidth = activity.getResources().getDisplayMetrics().widthPixels;
        slot.imageHeight = activity.getResources().getDisplayMetrics().heightPixels;
        slot.orientation = 1;
        slot.loadType = AdLoadMode.LOAD;
        // The last argument, 3500, goes to the SDK unchanged; the callbacks below come back to
        // this object.
        AdManager2.instance.getAdManager().createAdNative(activity).loadSplashAd(slot, this, 3500);
    }

    @Override
    public void onSplashLoaded(SplashAd ad) {
        // The ad is kept in the lifecycle before the binder hears of the load, so a later destroy
        // through the AdWrapper can find and release it.
        lifecycle.target = ad;
        ad.setInteractionListener(binder);
        binder.onLoaded();
    }

    @Override
    public void onSplashRendered(SplashAd ad) {
        binder.onRendered();
        // With no container, or after a cancel, the rendered ad is not attached and waits for the
        // caller to show it.
        if (container != null && !((AdWrapper) binder.target).isCancelled()) {
            ad.attachTo(container);
        }
    }

    @Override
    public void onLoadFailed(int code, String message) {
        // orDefault supplies the fallback text when the SDK gives no message.
        binder.onLoadFailed(code, GroMoreSdk.orDefault(message, "Splash load failed."));
    }
}

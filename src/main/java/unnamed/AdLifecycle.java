/*
 * The kind decides which role this object plays. The express-ad listener methods assume kind 9,
 * with an AdTask target whose delegate is a BannerCallback; findOaid only reads stored state.
 * Target and router are public, set by the constructors or later by callers, for example the
 * splash loader once its ad loads.
 */
package unnamed;

import android.content.Context;

import com.fenrizo.ads.gromore.RevenueReporter;
import com.fenrizo.ads.gromore.GroMoreSdkHelper;

/**
 * kind 6: a splash ad's lifecycle, target the loaded SplashAd. kind 9: a shown banner's express
 * listener, target the banner's AdTask; its show also reports the show's revenue. The other kinds
 * belong to the reporting code (router and target as it sets them).
 */
public final class AdLifecycle implements ExpressAdInteractionListener, TaskScheduler {
    public final int kind;
    public Object target;
    public Object router;
    /** kind 10: the ids of the revenue uploads in flight, shared by every scheduler. */
    public final java.util.HashSet ids = new java.util.HashSet();

    public AdLifecycle(int kind) {
        this.kind = kind;
    }

    public AdLifecycle(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Copies the dispatcher's kind, so this lifecycle takes whatever role the dispatcher has.
     */
    public AdLifecycle(ActivationInfo info, CallbackDispatcher dispatcher) {
        this.kind = dispatcher.kind;
        this.target = info;
        this.router = dispatcher;
    }

    /**
     * kind 7: the OAID known in this process or saved on this device before, else null; the ad
     * switch fetches one first when this gives null.
     */
    public String findOaid(Context context, AdConfig2 config) {
        String oaid = GroMoreSdkHelper.sdkState.readOaid(config);
        // The in-process value wins. The saved preference is read only when that value is null and
        // a context exists, and trimToNull turns a blank saved value into null.
        if (oaid == null && context != null) {
            oaid = StringUtils.trimToNull(context.getSharedPreferences("gromore_oaid_cache", Context.MODE_PRIVATE).getString("oaid", null));
        }
        return oaid;
    }

    private BannerCallback banner() {
        // Throws ClassCastException unless target is an AdTask whose delegate is a BannerCallback,
        // so only kind 9 instances may get these calls.
        return (BannerCallback) ((AdTask) target).delegate;
    }

    @Override
    public void onAdClicked() {
        banner().onClicked();
    }

    @Override
    public void onAdShow() {
        AdTask task = (AdTask) target;
        Context context = GroMoreSdkHelper.sdkState.getContext();
        // The revenue report goes out before the banner callback hears of the show, with the
        // task's extra cast to String and the label banner.
        RevenueReporter.reportShowRevenue(((com.byazt.kwh.c) task.target).getMediationManager(), (String) task.extra, context, GroMoreSdkHelper.getConfig(), "banner");
        banner().onShown();
    }
}

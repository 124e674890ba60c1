/*
 * Forms a two-stage chain for one splash request. The kind 0 stage holds the per-request rules:
 * the wrapper's cancelled and finished states decide whether render and failure events go on at
 * all, and a show first triggers the revenue report. The kind 1 stage only turns each event into
 * the matching AdCallbackWrapper call.
 */
package unnamed;

import android.content.Context;

import com.fenrizo.ads.gromore.GroMoreSdkHelper;
import com.fenrizo.ads.gromore.RevenueReporter;

/**
 * The splash ad's events. kind 0 (target the AdWrapper, next the kind-1 binder) keeps the
 * handle's state, reports the show's revenue and passes each event on; kind 1 (target the
 * caller's AdCallbackWrapper, next the request router) delivers it.
 */
public final class AdBinder implements AdInteractionCallback {
    public final int kind;
    public final Object target;
    public final Object next;

    public AdBinder(int kind, Object target, Object next) {
        this.kind = kind;
        this.target = target;
        this.next = next;
    }

    /**
     * Only kind 0 calls this: its next is the kind 1 binder, while kind 1's next is the router and
     * would fail the cast.
     */
    private AdBinder forward() {
        return (AdBinder) next;
    }

    private AdCallbackWrapper callback() {
        return (AdCallbackWrapper) target;
    }

    public void onLoaded() {
        if (kind == 0) {
            forward().onLoaded();
        } else {
            callback().onLoaded();
        }
    }

    public void onRendered() {
        if (kind == 0) {
            AdWrapper wrapper = (AdWrapper) target;
            // A cancelled request drops its render, so the caller never hears of an ad it stopped
            // waiting for.
            if (wrapper.isCancelled()) {
                return;
            }
            // finish marks the request as done before the render goes on, so a later failure, such
            // as the timeout's, is dropped by onLoadFailed's check.
            wrapper.finish();
            forward().onRendered();
        } else {
            callback().onRendered();
        }
    }

    /** A failure ends the request once: a later one (e.g. the timeout's) is dropped. */
    public void onLoadFailed(int code, String message) {
        if (kind == 0) {
            AdWrapper wrapper = (AdWrapper) target;
            // A render or an earlier failure already ended the request; whichever of them comes
            // first wins.
            if (wrapper.isFinished()) {
                return;
            }
            wrapper.finish();
            forward().onLoadFailed(code, message);
        } else {
            // Kind 1 packs the pair into an AdConfig failure with subCode 0, and notifyError
            // unpacks it again into onError.
            callback().notifyError(new AdConfig(code, 0, message));
        }
    }

    @Override
    public void onAdShow() {
        if (kind == 0) {
            // Reaches the SDK's splash object through the wrapper's lifecycle; any other target
            // type fails the cast.
            SplashAd ad = (SplashAd) ((AdWrapper) target).lifecycle.target;
            Context context = GroMoreSdkHelper.sdkState.getContext();
            // Revenue is reported before the show event is passed on, with a null second argument
            // and "splash" as the ad kind.
            RevenueReporter.reportShowRevenue(ad.getMediationManager(), null, context, GroMoreSdkHelper.getConfig(), "splash");
            forward().onAdShow();
        } else {
            callback().onShown();
        }
    }

    @Override
    public void onAdClick() {
        if (kind == 0) {
            forward().onAdClick();
        } else {
            callback().onClicked();
        }
    }

    @Override
    public void onAdClose() {
        if (kind == 0) {
            forward().onAdClose();
        } else {
            callback().onClosed();
        }
    }
}

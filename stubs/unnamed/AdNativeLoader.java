// Stand-in for the GroMore mediation SDK (AdNativeLoader): a plain ad service on this machine, no outside host.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads ads for one context. Each answer is posted on the main looper, in the SDK's order: loaded,
 * then cached / rendered. A request fails when the SDK has not started, when it names no code id,
 * or when a test asked for a failure.
 */
public final class AdNativeLoader {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    AdNativeLoader(Context context) {
        this.context = context;
    }

    /**
     * timeoutMillis is ignored, so this splash load never times out, unlike the SDK's, which fails
     * a load that runs past it.
     */
    public void loadSplashAd(AdRequestSlot slot, SplashLoadListener listener, int timeoutMillis) {
        PlaceholderAd ad = fill(slot.codeId, 1, listener);
        if (ad != null) {
            main.post(() -> listener.onSplashLoaded(ad));
            main.post(() -> listener.onSplashRendered(ad));
        }
    }

    public void loadFullScreenVideoAd(AdRequestSlot slot, FullScreenLoadListener listener) {
        PlaceholderAd ad = fill(slot.codeId, 3, listener);
        if (ad != null) {
            main.post(() -> listener.onFullScreenAdLoaded(ad));
            main.post(() -> listener.onFullScreenAdCached(ad));
        }
    }

    public void loadRewardVideoAd(AdRequestParams params, RewardLoadListener listener) {
        PlaceholderAd ad = fill(params.codeId, 2, listener);
        if (ad != null) {
            main.post(() -> listener.onRewardAdLoaded(ad));
            main.post(() -> listener.onRewardAdCached(ad));
        }
    }

    public void loadBannerExpressAd(AdRequestParams params, BannerLoadListener listener) {
        PlaceholderAd ad = fill(params.slotId, 4, listener);
        if (ad != null) {
            main.post(() -> listener.onBannerAdLoaded(ad));
        }
    }

    /** The ad for the request, or null after posting the failure. */
    private PlaceholderAd fill(String codeId, int type, LoadFailureListener listener) {
        // Only these three cases fail here; the SDK can also fail a request when no ad fills it.
        Object[] failure = AdManager2.takeLoadFailure();
        if (failure == null && !AdManager2.sdk.qu()) {
            failure = new Object[]{40000, "SDK is not started."};
        }
        if (failure == null && (codeId == null || codeId.trim().isEmpty())) {
            failure = new Object[]{40006, "Code id is empty."};
        }
        if (failure != null) {
            Object[] f = failure;
            main.post(() -> listener.onLoadFailed((Integer) f[0], (String) f[1]));
            return null;
        }
        return new PlaceholderAd(context, codeId.trim(), type);
    }
}

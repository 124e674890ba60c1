/*
 * Loads native ads from the GDT SDK for one mediation slot, taking the express or the unified path
 * depending on the slot's express flag. The two listener objects are built once in the
 * constructor, each holding this loader, and are handed to every ad object this loader creates. On
 * each path, server bidding adds the loader's adm value to the constructor call. Both paths then
 * apply the slot's positive video duration limits and request the slot's ad count. The express
 * path uses the slot's ADN id, while the unified path uses the loader's own adn id.
 */
package unnamed;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.GdtNativeLoader;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class GdtNativeAdLoader {
    public static final HashMap adCache = new HashMap<>();
    public final GdtNativeLoader loader;
    public boolean loaded;
    public MediationAdSlotValueSet slotValues;
    public WeakReference contextRef;
    public final ExpressAdListener expressListener;
    public final UnifiedAdListener unifiedListener;

    /**
     * Each listener receives this instance, so SDK callbacks can reach the loader and the slot
     * values saved during loadAd.
     */
    public GdtNativeAdLoader(GdtNativeLoader loader) {
        this.loader = loader;
        this.expressListener = new ExpressAdListener(this);
        this.unifiedListener = new UnifiedAdListener(this);
    }

    /**
     * The slot values are kept before any SDK object is built, and each call replaces those from
     * the previous call.
     */
    public final void loadAd(Context context, MediationAdSlotValueSet mediationAdSlotValueSet) {
        this.slotValues = mediationAdSlotValueSet;
        if (mediationAdSlotValueSet.isExpress()) {
            Context applicationContext = context.getApplicationContext();
            NativeExpressAD nativeExpressAD;
            if (this.loader.isServerBidding()) {
                // Default size is -1 by -2; a positive express width replaces only the width,
                // truncated to int, so 320.7f gives 320 by -2.
                ADSize adSize = new ADSize(-1, -2);
                if (mediationAdSlotValueSet.getExpressWidth() > 0.0f) {
                    adSize = new ADSize((int) mediationAdSlotValueSet.getExpressWidth(), -2);
                }
                // Server bidding passes the loader's adm so the SDK loads that bid's ad instead of
                // running a normal request.
                nativeExpressAD = new NativeExpressAD(applicationContext, adSize, mediationAdSlotValueSet.getADNId(), this.expressListener, this.loader.getAdm());
            } else {
                ADSize adSize = new ADSize(-1, -2);
                if (mediationAdSlotValueSet.getExpressWidth() > 0.0f) {
                    adSize = new ADSize((int) mediationAdSlotValueSet.getExpressWidth(), -2);
                }
                nativeExpressAD = new NativeExpressAD(applicationContext, adSize, mediationAdSlotValueSet.getADNId(), this.expressListener);
            }
            int gdtMaxVideoDuration = mediationAdSlotValueSet.getGdtMaxVideoDuration();
            int gdtMinVideoDuration = mediationAdSlotValueSet.getGdtMinVideoDuration();
            // Only positive durations are applied; zero or a negative value leaves the SDK's own
            // limit in place.
            if (gdtMinVideoDuration > 0) {
                nativeExpressAD.setMinVideoDuration(gdtMinVideoDuration);
            }
            if (gdtMaxVideoDuration > 0) {
                nativeExpressAD.setMaxVideoDuration(gdtMaxVideoDuration);
            }
            // A missing or non-VideoOption value falls back to a default-built VideoOption.
            VideoOption videoOption = mediationAdSlotValueSet.getGdtVideoOption() instanceof VideoOption ? (VideoOption) mediationAdSlotValueSet.getGdtVideoOption() : new VideoOption.Builder().build();
            nativeExpressAD.setVideoOption(videoOption);
            nativeExpressAD.loadAD(mediationAdSlotValueSet.getAdCount());
            return;
        }
        Context applicationContext = context.getApplicationContext();
        // The unified path takes its id from the loader, not the slot, and sets neither a size nor
        // a video option.
        NativeUnifiedAD nativeUnifiedAD = this.loader.isServerBidding() ? new NativeUnifiedAD(applicationContext, this.loader.getAdnId(), this.unifiedListener, this.loader.getAdm()) : new NativeUnifiedAD(applicationContext, this.loader.getAdnId(), this.unifiedListener);
        int gdtMaxVideoDuration = mediationAdSlotValueSet.getGdtMaxVideoDuration();
        int gdtMinVideoDuration = mediationAdSlotValueSet.getGdtMinVideoDuration();
        if (gdtMinVideoDuration > 0) {
            nativeUnifiedAD.setMinVideoDuration(gdtMinVideoDuration);
        }
        if (gdtMaxVideoDuration > 0) {
            nativeUnifiedAD.setMaxVideoDuration(gdtMaxVideoDuration);
        }
        nativeUnifiedAD.loadData(mediationAdSlotValueSet.getAdCount());
    }
}

// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (BannerAdLoader): the members the app's adapter pieces use.
package unnamed;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.function.Function;

/** A GDT banner load in the mediation layer. */
public class BannerAdLoader {
    public BannerAdData adData;
    public Function callback;
    public UnifiedBannerView bannerView;

    /** The load failed; nothing here hears it. */
    public static void notifyLoadFailed(BannerAdLoader loader, AdError error) {
    }
}

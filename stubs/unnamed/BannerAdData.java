// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (BannerAdData): the members the app's adapter pieces use.
package unnamed;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.function.Function;

/** A loaded GDT banner in the mediation layer. */
public class BannerAdData {
    public final int kind;
    public UnifiedBannerView bannerView;
    public Function callback;

    public BannerAdData(int kind) {
        this.kind = kind;
    }
}

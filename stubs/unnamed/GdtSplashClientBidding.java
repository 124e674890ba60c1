// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (GdtSplashClientBidding): the members the app's adapter pieces use.
package unnamed;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.splash.SplashAD;

/** A GDT splash in the mediation layer, with its loader. */
public class GdtSplashClientBidding extends MediationBaseAdBridge {
    public MediationAdLoaderBaseFunction loaderFunction;
    public SplashAD gdtAd;
}

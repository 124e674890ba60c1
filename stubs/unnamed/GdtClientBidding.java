// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (GdtClientBidding): the members the app's adapter pieces use.
package unnamed;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;

/** A GDT full-screen video in the mediation layer, with its loader and listeners. */
public class GdtClientBidding extends MediationBaseAdBridge {
    public MediationAdLoaderBaseFunction loaderFunction;
    public UnifiedInterstitialAD gdtAd;
    public UnifiedInterstitialMediaListener mediaListener;
    public Object rewardListener;
}

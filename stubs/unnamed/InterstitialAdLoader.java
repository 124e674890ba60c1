// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (InterstitialAdLoader): the members the app's adapter pieces use.
package unnamed;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

/** A GDT interstitial load in the mediation layer. */
public class InterstitialAdLoader {
    public InterstitialAdData adData;
    public Function callback;
    public UnifiedInterstitialAD interstitialAd;
}

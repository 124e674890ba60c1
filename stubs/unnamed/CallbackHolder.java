// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (CallbackHolder): the members the app's adapter pieces use.
package unnamed;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

/** A loaded GDT interstitial in the mediation layer. */
public class CallbackHolder {
    public final int kind;
    public UnifiedInterstitialAD interstitialAd;
    public Function callback;

    public CallbackHolder(int kind) {
        this.kind = kind;
    }
}

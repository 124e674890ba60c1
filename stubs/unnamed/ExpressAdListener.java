// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (ExpressAdListener): the members the app's adapter pieces use.
package unnamed;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.comm.util.AdError;

/** A GDT express load's answer, to its adapter's loader. */
public class ExpressAdListener implements NativeExpressAD.NativeExpressADListener {
    public final GdtNativeAdLoader owner;

    public ExpressAdListener(GdtNativeAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onNoAD(AdError adError) {
        AdErrorWrapper error = new AdErrorWrapper(adError);
        owner.loader.notifyAdFailed(error.code, error.message);
    }
}

// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (UnifiedAdListener): the members the app's adapter pieces use.
package unnamed;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

/** A GDT native load's answer, to its adapter's loader. */
public class UnifiedAdListener implements NativeADUnifiedListener {
    public final GdtNativeAdLoader owner;

    public UnifiedAdListener(GdtNativeAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onADLoaded(List list) {
        owner.loaded = true;
        owner.loader.notifyAdSuccess(list, null);
    }

    @Override
    public void onNoAD(AdError adError) {
        AdErrorWrapper error = new AdErrorWrapper(adError);
        owner.loader.notifyAdFailed(error.code, error.message);
    }
}

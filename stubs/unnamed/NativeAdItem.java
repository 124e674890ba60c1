// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (NativeAdItem): the members the app's adapter pieces use.
package unnamed;

import android.content.Context;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.function.Function;

/** One loaded GDT native ad in the mediation layer. */
public class NativeAdItem {
    public boolean destroyed;
    public TaggedCallbackAdapter eventAdapter;
    public NativeUnifiedADData adData;
    public Function callback;
    public int clicks;

    public NativeAdItem() {
    }

    public NativeAdItem(NativeAdLoader owner, NativeUnifiedADData adData, Context context, Object params) {
        this.adData = adData;
    }

    /** A click on the ad. */
    public void dispatchClick() {
        clicks++;
    }
}

// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (NativeAdData): the members the app's adapter pieces use.
package unnamed;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.function.Function;

/** A loaded Kuaishou feed ad in the mediation layer. */
public class NativeAdData {
    public WeakReference contextRef;
    public com.kwad.sdk.api.KsFeedAd feedAd;
    public boolean clientBidding;

    public NativeAdData(Object loader, Function<SparseArray<Object>, Object> bridge) {
    }

    public boolean isClientBidding() {
        return clientBidding;
    }

    public void notifyNativeValue(SparseArray<Object> values) {
    }
}

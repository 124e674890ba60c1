// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (NativeAdData): the members the app's adapter pieces use.
package unnamed;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.function.Function;

/** A loaded Kuaishou feed ad in the mediation layer: its bridge and the values handed up. */
public class NativeAdData {
    public final Object loader;
    public final Function<SparseArray<Object>, Object> bridge;
    public WeakReference contextRef;
    public com.kwad.sdk.api.KsFeedAd feedAd;
    public boolean clientBidding;
    public SparseArray<Object> values;

    public NativeAdData(Object loader, Function<SparseArray<Object>, Object> bridge) {
        this.loader = loader;
        this.bridge = bridge;
    }

    public boolean isClientBidding() {
        return clientBidding;
    }

    public void notifyNativeValue(SparseArray<Object> values) {
        this.values = values;
    }
}

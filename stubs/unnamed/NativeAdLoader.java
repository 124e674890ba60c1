// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (NativeAdLoader): the members the app's adapter pieces use.
package unnamed;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;

import java.util.function.Function;

/** A GDT native load: its loader, callback, context and slot params. */
public class NativeAdLoader {
    public Function callback;
    public MediationAdLoaderBaseFunction loader;
    public Context context;
    public Object params;
}

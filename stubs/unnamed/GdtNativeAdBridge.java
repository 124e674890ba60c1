// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (GdtNativeAdBridge): the members the app's adapter pieces use.
package unnamed;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;

/** A GDT native ad in the mediation layer. */
public class GdtNativeAdBridge extends MediationBaseAdBridge {
}

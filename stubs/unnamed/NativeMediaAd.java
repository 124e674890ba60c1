// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (NativeMediaAd): the members the app's adapter pieces use.
package unnamed;

import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;

/** A GDT native media ad in the mediation layer. */
public class NativeMediaAd extends MediationNativeAd {
}

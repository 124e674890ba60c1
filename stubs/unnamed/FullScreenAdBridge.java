// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (FullScreenAdBridge): the members the app's adapter pieces use.
package unnamed;

import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;

/** A GDT full-screen ad's events to the mediation layer. */
public class FullScreenAdBridge extends MediationNativeAd {
    public void notifyOnShowAd() {
    }
}

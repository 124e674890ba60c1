// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (FullVideoAdBridge): the members the app's adapter pieces use.
package unnamed;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;

/** A GDT full-screen video's events to the mediation layer. */
public class FullVideoAdBridge extends MediationBaseAdBridge {
}

// Stand-in for the GroMore mediation SDK's GDT / Kuaishou adapter internals (InitCallbackHolder): the members the app's adapter pieces use.
package unnamed;

import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

/** The GDT adapter's init config. */
public class InitCallbackHolder {
    public MediationInitConfig config;
}

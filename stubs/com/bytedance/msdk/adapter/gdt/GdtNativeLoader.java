// Stand-in for the GroMore mediation SDK's GDT adapter base: types and the members the app's code calls.
package com.bytedance.msdk.adapter.gdt;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;

public class GdtNativeLoader extends MediationAdLoaderBaseFunction {
    public boolean serverBidding;
    public String adm;
    public String adnId;

    public boolean isServerBidding() {
        return serverBidding;
    }

    public String getAdm() {
        return adm;
    }

    public String getAdnId() {
        return adnId;
    }
}

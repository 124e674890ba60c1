// Stand-in for the GroMore mediation SDK's GDT adapter base: types and the members the app's code calls.
package com.bytedance.msdk.adapter.gdt.base.config;

import java.util.Map;

/** The slot settings the mediation layer passes to the adapter. */
public class MediationAdSlotValueSet {
    public Map extraObject;
    public boolean express;
    public float expressWidth;
    public String adnId;
    public int gdtMaxVideoDuration;
    public int gdtMinVideoDuration;
    public Object gdtVideoOption;
    public int adCount = 1;

    public Map getExtraObject() {
        return extraObject;
    }

    public boolean isExpress() {
        return express;
    }

    public float getExpressWidth() {
        return expressWidth;
    }

    public String getADNId() {
        return adnId;
    }

    public int getGdtMaxVideoDuration() {
        return gdtMaxVideoDuration;
    }

    public int getGdtMinVideoDuration() {
        return gdtMinVideoDuration;
    }

    public Object getGdtVideoOption() {
        return gdtVideoOption;
    }

    public int getAdCount() {
        return adCount;
    }
}

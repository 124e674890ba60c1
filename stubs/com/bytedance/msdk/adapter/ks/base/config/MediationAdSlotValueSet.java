// Stand-in for the GroMore mediation SDK's Kuaishou adapter base: types and the members the app's code calls.
package com.bytedance.msdk.adapter.ks.base.config;

public class MediationAdSlotValueSet {
    public boolean muted;

    public boolean isMuted() {
        return muted;
    }
}

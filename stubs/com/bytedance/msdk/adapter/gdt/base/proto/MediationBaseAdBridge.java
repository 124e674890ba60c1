// Stand-in for the GroMore mediation SDK's GDT adapter base: types and the members the app's code calls.
package com.bytedance.msdk.adapter.gdt.base.proto;

import java.util.function.Function;

/** An ad the adapter hands up; its price fields are not kept. */
public class MediationBaseAdBridge {
    public Function mGMAd;

    public void setCpm(double cpm) {
    }

    public void setLevelTag(String levelTag) {
    }

    public void setImageMode(int imageMode) {
    }
}

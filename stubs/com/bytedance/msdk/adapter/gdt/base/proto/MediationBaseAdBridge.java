// Stand-in for the GroMore mediation SDK's GDT adapter base: types and the members the app's code calls.
package com.bytedance.msdk.adapter.gdt.base.proto;

import java.util.function.Function;

/** An ad the adapter hands up, with the price fields the mediation layer reads. */
public class MediationBaseAdBridge {
    public Function mGMAd;
    public double cpm;
    public String levelTag;
    public int imageMode;

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public void setLevelTag(String levelTag) {
        this.levelTag = levelTag;
    }

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }
}

// Stand-in for the Tencent GDT ad SDK (SplashAD): types and the members the app's adapter pieces call.
package com.qq.e.ads.splash;

/** A GDT splash ad; without a GDT service it has no price. */
public class SplashAD {
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }
}

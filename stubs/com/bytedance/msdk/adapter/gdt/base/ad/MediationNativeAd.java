// Stand-in for the GroMore mediation SDK's GDT adapter base: types and the members the app's code calls.
package com.bytedance.msdk.adapter.gdt.base.ad;

/** A native ad the adapter hands up; its video events go to the mediation layer. */
public class MediationNativeAd {
    /**
     * Empty here; the real ad forwards these events.
     */
    public void notifyOnVideoError(int code, String message) {
    }

    public void notifyOnClickAd() {
    }

    public void notifyOnVideoComplete() {
    }

    public void notifyOnVideoPause() {
    }

    public void notifyOnVideoResume() {
    }

    public void notifyOnVideoStart() {
    }
}

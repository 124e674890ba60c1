// Stand-in for the GroMore mediation SDK's GDT adapter base: types and the members the app's code calls.
package com.bytedance.msdk.adapter.gdt.base;

/** The adapter's loader: what it reports back to the mediation layer. */
public class MediationAdLoaderBaseFunction {
    public boolean clientBidding;
    public boolean multiBidding;

    /**
     * Empty here; the real loader reports these results to the mediation layer.
     */
    public void notifyAdFailed(int code, String message) {
    }

    public void notifyAdSuccess(Object ad, Object bridge) {
    }

    public void notifyAdCache(Object bridge, int code, String message) {
    }

    public boolean isClientBidding() {
        return clientBidding;
    }

    public boolean isMultiBidding() {
        return multiBidding;
    }
}

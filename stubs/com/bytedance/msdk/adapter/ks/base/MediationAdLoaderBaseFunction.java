// Stand-in for the GroMore mediation SDK's Kuaishou adapter base: types and the members the app's code calls.
package com.bytedance.msdk.adapter.ks.base;

import android.util.SparseArray;

import java.util.List;
import java.util.function.Function;

/** The Kuaishou adapter's loader: what it reports back to the mediation layer. */
public class MediationAdLoaderBaseFunction {
    public Function<SparseArray<Object>, Object> gmBridge;

    public Function<SparseArray<Object>, Object> getGMBridge() {
        return gmBridge;
    }

    /**
     * Empty here; the real loader reports these results upward.
     */
    public void notifyAdSuccess(List ads) {
    }

    public void notifyAdFailed(int code, String message) {
    }
}

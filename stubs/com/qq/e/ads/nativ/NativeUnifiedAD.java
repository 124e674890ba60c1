// Stand-in for the Tencent GDT ad SDK (NativeUnifiedAD): types and the members the app's adapter pieces call.
package com.qq.e.ads.nativ;

import android.content.Context;

/** Keeps none of its settings; loadData answers no fill, as no GDT service is here. */
public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.listener = listener;
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void loadData(int count) {
        // Calls back inside loadData and ignores count; GDT answers later, once its request
        // returns.
        listener.onNoAD(new com.qq.e.comm.util.AdError(5004, "no fill"));
    }
}

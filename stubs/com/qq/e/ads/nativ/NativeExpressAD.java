// Stand-in for the Tencent GDT ad SDK (NativeExpressAD): types and the members the app's adapter pieces call.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;

/** Keeps none of its settings; loadAD answers no fill, as no GDT service is here. */
public class NativeExpressAD {
    /** The express-ad listener; the app's adapter passes its own. */
    public interface NativeExpressADListener {
        void onNoAD(com.qq.e.comm.util.AdError adError);
    }

    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.listener = listener;
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener, String token) {
        this.listener = listener;
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(int count) {
        // Calls back inside loadAD and ignores count; GDT answers later and can return up to count
        // ads.
        listener.onNoAD(new com.qq.e.comm.util.AdError(5004, "no fill"));
    }
}

// Stand-in for the Tencent GDT ad SDK (NativeExpressAD): types and the members the app's adapter pieces call.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;

/** Holds its settings; loadAD answers no fill, as no GDT service is here. */
public class NativeExpressAD {
    /** The express-ad listener; the app's adapter passes its own. */
    public interface NativeExpressADListener {
        void onNoAD(com.qq.e.comm.util.AdError adError);
    }

    private final NativeExpressADListener listener;
    public VideoOption videoOption;
    public int maxVideoDuration;
    public int minVideoDuration;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.listener = listener;
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener, String token) {
        this.listener = listener;
    }

    public void setMinVideoDuration(int seconds) {
        minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void loadAD(int count) {
        listener.onNoAD(new com.qq.e.comm.util.AdError(5004, "no fill"));
    }
}

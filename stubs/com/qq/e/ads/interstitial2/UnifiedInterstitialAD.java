// Stand-in for the Tencent GDT ad SDK (UnifiedInterstitialAD): types and the members the app's adapter pieces call.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;

/** Keeps none of its settings; loadAD answers the listener with no fill, as no GDT service is here. */
public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    public int getAdPatternType() {
        return 0;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
    }

    public void setRewardListener(Object listener) {
    }

    public void loadAD() {
        // Calls back at once, inside loadAD on the calling thread; GDT answers later, once its ad
        // request returns.
        listener.onNoAD(new com.qq.e.comm.util.AdError(5004, "no fill"));
    }
}

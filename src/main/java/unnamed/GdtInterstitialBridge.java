/*
 * Adapts GDT's UnifiedInterstitialAD to the mediation bridge protocol. Integer call names arrive
 * through call or applyFunction, and each one drives a single step on the one ad this object
 * holds. Call 40017 has to come first because it creates interstitialAd; the video-option,
 * duration and load calls do nothing while it is null. Call 40002 stores the caller's callback in
 * bridgeCallback before it starts loading. adListener, built around this bridge, is the listener
 * given to the ad when it is created.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.Map;
import java.util.function.Function;

public final class GdtInterstitialBridge extends AdnAdapterBaseFunction implements Bridge {
    public CallbackHolder callbackFunction;
    /**
     * Passed to each UnifiedInterstitialAD this bridge creates; it is tagged 19 and holds this
     * bridge.
     */
    public final TaggedCallbackAdapter adListener = new TaggedCallbackAdapter(19, this);
    public UnifiedInterstitialAD interstitialAd;
    public Function bridgeCallback;

    @Override
    public final ValueSet values() {
        return null;
    }

    @Override
    public final SparseArray get() {
        return null;
    }

    @Override
    public final Object call(int callName, ValueSet valueSet, Class resultCls) {
        applyFunction(callName, AdnAdapterValueSetBuilder.converToSparseArray(valueSet), resultCls);
        return null;
    }

    @Override
    public final Object applyFunction(int callName, SparseArray dataSet, Class resultCls) {
        Context context;
        if (callName == 40017) { // create interstitial ad
            String placementId = (String) MediationValueUtil.objectValue(dataSet.get(50000), String.class, null);
            context = (Context) MediationValueUtil.objectValue(dataSet.get(10000), Context.class, null);
            AdLogger.log("createUnifiedInterstitialAD context = " + context + " adnId = " + placementId);
            // A context that isn't an Activity leaves interstitialAd unset, so the later calls
            // become no-ops. The thread check runs only after the ad is created and only reports
            // when the current thread isn't named gm_t_main.
            if (context instanceof Activity) {
                interstitialAd = new UnifiedInterstitialAD((Activity) context, placementId, adListener);
                if (!Thread.currentThread().getName().equals("gm_t_main")) {
                    MainThreadChecker.onWrongThread(context, GdtInterstitialBridge.class.getName());
                }
            }
        } else if (callName == 40018) { // setVideoOption
            Map videoOptionMap = (Map) MediationValueUtil.objectValue(dataSet.get(50010), Map.class, null);
            AdLogger.log("setVideoOption map = " + videoOptionMap);
            // Starts from a freshly built VideoOption, replaced only when the map holds a
            // VideoOption under key_gdt_video_option.
            VideoOption videoOption = new VideoOption.Builder().build();
            if (videoOptionMap != null) {
                Object videoOptionObj = videoOptionMap.get("key_gdt_video_option");
                if (videoOptionObj instanceof VideoOption) {
                    videoOption = (VideoOption) videoOptionObj;
                }
            }
            if (interstitialAd != null) {
                interstitialAd.setVideoOption(videoOption);
            }
        } else if (callName == 40019) { // setMaxVideoDuration
            Map maxDurationMap = (Map) MediationValueUtil.objectValue(dataSet.get(50010), Map.class, null);
            AdLogUtils.log("setMaxVideoDuration map = ", maxDurationMap);
            if (maxDurationMap != null) {
                Object durationObj = maxDurationMap.get("key_gdt_max_video_duration");
                if (durationObj instanceof Integer) {
                    int duration = (Integer) durationObj;
                    // Only a positive Integer is applied; zero, negative values and other types
                    // are ignored.
                    if (duration > 0 && interstitialAd != null) {
                        interstitialAd.setMaxVideoDuration(duration);
                    }
                }
            }
        } else if (callName == 40020) { // setMinVideoDuration
            Map minDurationMap = (Map) MediationValueUtil.objectValue(dataSet.get(50010), Map.class, null);
            AdLogUtils.log("setMinVideoDuration map = ", minDurationMap);
            if (minDurationMap != null) {
                Object durationObj = minDurationMap.get("key_gdt_min_video_duration");
                if (durationObj instanceof Integer) {
                    int duration = (Integer) durationObj;
                    // Follows the same rule as the maximum duration: only a positive Integer, and
                    // only once an ad exists.
                    if (duration > 0 && interstitialAd != null) {
                        interstitialAd.setMinVideoDuration(duration);
                    }
                }
            }
        } else if (callName == 40002) { // load ad
            Object callbackFunction = MediationValueUtil.objectValue(dataSet.get(10004), Object.class, null);
            AdLogger.log("load ad bridge = " + callbackFunction);
            // Without an ad, the callback isn't stored and nothing is loaded.
            if (interstitialAd != null) {
                bridgeCallback = AdnAdapterBridgeWrapper.covertToFunction(callbackFunction);
                interstitialAd.loadAD();
            }
        } else if (callName == 40025) { // setExtraUserData
            Map extraUserDataMap = (Map) MediationValueUtil.objectValue(dataSet.get(50010), Map.class, null);
            AdLogUtils.log("setExtraUserData map = ", extraUserDataMap);
            if (extraUserDataMap != null) {
                // This changes a global setting, so it takes effect whether or not interstitialAd
                // has been created.
                GlobalSetting.setExtraUserData(extraUserDataMap);
            }
        }
        return null;
    }

}

/*
 * Receives the result of a feed ad load and reports it to the KsNativeLoader. Each non-null ad
 * gets a NativeAdData wrapper with the loader's bridge, a weak context reference, the slot's
 * bidding flag, a value bundle and an interaction listener, plus a video play config when slot
 * values exist. The bridges are collected and passed to notifyAdSuccess in one call. A null or
 * empty list, or a load error, goes to notifyAdFailed instead.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.msdk.adapter.ks.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class KsFeedAdListener implements KsLoadManager.FeedAdListener {
    public final MediationSlot bidder;

    public final KsNativeLoader loader;

    public final Context context;

    public final MediationAdSlotValueSet slotValues;


    public KsFeedAdListener(MediationSlot requestInfo, KsNativeLoader adapter, Context context, MediationAdSlotValueSet slotValueSet) {
        this.bidder = requestInfo;
        this.loader = adapter;
        this.context = context;
        this.slotValues = slotValueSet;
    }


    @Override
    public final void onFeedAdLoad(List<KsFeedAd> ksFeedAds) {

        MediationAdLoaderBaseFunction responseContainer = this.loader;

        if (ksFeedAds != null && !ksFeedAds.isEmpty()) {
           // 逐个封装广告，收集其桥接对象
            ArrayList<Object> wrapped = new ArrayList<>();
            for (KsFeedAd advert : ksFeedAds) {
                if (advert != null) {
                    Function<SparseArray<Object>, Object> mediationBridge = responseContainer.getGMBridge();
                    boolean isBidding =this. bidder.bidding;
                   // 为当前广告创建控制器实例
                    NativeAdData controller = new NativeAdData(responseContainer, mediationBridge);
                    // Held weakly so the wrapper does not keep the context alive after its owner
                    // is gone.
                    controller.contextRef = new WeakReference(this.context);
                    controller.feedAd = advert;

                    controller.clientBidding = isBidding;

                    // 将广告的基础信息和特性抽象成 KV 结构，供上层 SDK 消费
                    SparseArray<Object> bundle = new SparseArray<>();
                    if (controller.isClientBidding()) {
                        // Negative eCPM is clamped to zero, e.g. -1 becomes 0.0; the key is
                        // written only when client bidding is reported.
                        bundle.put(8016, Math.max(advert.getECPM(), (double) 0));
                    }

                    bundle.put(8059, AdInteractionTypes.convert(advert.getInteractionType()));
                    bundle.put(8033, Boolean.TRUE);
                    controller.notifyNativeValue(bundle);
                    // 绑定广告交互监听器
                    advert.setAdInteractionListener(new AdInteractionListener(controller));
                    // 根据上层传入的配置设置视频播放行为（例如静音策略）
                    MediationAdSlotValueSet slotValueSet = this.slotValues;
                    if (slotValueSet != null) {
                        KSAdVideoPlayConfigImpl playConfig = new KSAdVideoPlayConfigImpl();
                        // Sound is enabled exactly when the slot is not muted.
                        playConfig.setVideoSoundEnable(!slotValueSet.isMuted());
                        advert.setVideoPlayConfig(playConfig);
                    }
                    wrapped.add(mediationBridge);
                }
            }
            // Null entries are skipped, so a list holding only nulls still reports success, with
            // an empty list.
            responseContainer.notifyAdSuccess(wrapped);
        } else {
            responseContainer.notifyAdFailed(80001, "\u8fd4\u56de\u5e7f\u544a\u4f4d\u5217\u8868\u7a7a");
        }
    }

    @Override
    public final void onError(int code, String message) {
        // Load errors are forwarded with the code and message unchanged.
        loader.notifyAdFailed(code, message);
    }
}

/*
 * Turns callbacks from an ad SDK, Retrofit, a typeface loader, an SDK-start hook and an OAID
 * listener into calls on one target object, using a single class whose role is fixed by the kind
 * chosen at construction. Each callback casts target to the type its role expects, then either
 * calls a loader function's notify methods or builds a SparseArray of integer keys and values and
 * passes it to an apply callback. Other roles hold a coroutine or future, a preloaded interstitial
 * request kept in target under this router's own lock, or an OAID provider that values are read
 * from and saved to. Target must hold the expected type before any callback arrives, or the cast
 * throws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves many listener interfaces at once, but for a given instance only those that match its kind
 * are meaningful; a callback of another role still casts target and throws ClassCastException if
 * the types differ.
 */
public final class MediationAdRouter implements TypefaceCallback, Callback, LifecycleListener, OnGetOaidListener, NativeADMediaListener, NativeADUnifiedListener, NativeADEventListener, UnifiedInterstitialADListener, GDTAppDialogClickListener, SplashADListener, RewardVideoADListener, SdkStartCallback {
    // Selects the role this instance plays; the type of target depends on it.
    public final int kind;

    /**
     * Created lazily by getInstance; volatile lets other threads see the router only after it has
     * been fully set up.
     */
    public static volatile MediationAdRouter instance;
    /**
     * The object this role acts on: a loader bridge, holder, future, continuation, provider, a
     * nested router, or, for the preload role, the current PreloadedAd, which is null when no
     * request is pending; the preload methods write it only while holding this router's monitor.
     */
    public Object target;

    /**
     * Kind-2 router whose target is the builder's config; builder.config must be an AdConfig and
     * builder.params a LinkedHashMap, or the casts throw.
     */
    public MediationAdRouter(AdBuilder builder) {
        this.kind = 2;
        AdConfig config = (AdConfig) builder.config;
        this.target = config;
        Collections.unmodifiableMap(new LinkedHashMap<>((LinkedHashMap) builder.params));
    }

    /**
     * Double-checked locking: the check outside the lock skips synchronization once the router
     * exists, and the check inside the lock stops two threads that both saw null from each
     * creating a router; the result has kind 0 and its target comes from DeviceIdProvider2.lookup.
     */
    public static MediationAdRouter getInstance() {
        if (instance == null) {
            synchronized (MediationAdRouter.class) {
                if (instance == null) {
                    MediationAdRouter router = new MediationAdRouter(0);
                    router.target = null;
                    router.target = DeviceIdProvider2.lookup("AMapThreadUtil");
                    // Assigned only after target is set, so through the volatile field no thread
                    // sees a router that is not yet set up.
                    instance = router;
                }
            }
        }
        return instance;
    }

    /**
     * Reports a failed load to one of three targets chosen by kind: 19 for a GdtClientBidding, 17
     * for a NativeAdLoader, any other kind for a GdtSplashClientBidding.
     */
    @Override
    public void onNoAD(final AdError adError) {
        GdtSplashClientBidding bridge0;
        final MediationAdRouter router = this;

        switch (this.kind) {
            case 19: {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onNoAD");
                MediationAdLoaderBaseFunction loader1 = ((GdtClientBidding) router.target).loaderFunction;
                // A null error still fails the load, with code 80001 and the fixed message, so the
                // loader is never left waiting.
                if (adError == null) {
                    loader1.notifyAdFailed(80001, "暂无广告");
                    return;
                }
                loader1.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
                return;
            }
            case 17: {
                AdLogger.log("onNoAD adError = " + adError);
                NativeAdLoader nativeLoader = (NativeAdLoader) router.target;
                // With no callback registered the failure is dropped after logging.
                if (nativeLoader.callback != null) {
                    // Fills by hand the same two header keys that AdEventFactory.putEvent fills
                    // elsewhere: 60001 goes under -99999987 and null under -99999985, with the
                    // wrapped error under 50006.
                    SparseArray array = new SparseArray();
                    array.put(-99999987, 60001);
                    array.put(-99999985, null);
                    array.put(50006, new AdErrorWrapper(adError));

                    nativeLoader.callback.apply(array);
                }
                return;
            }
            default:
                bridge0 = (GdtSplashClientBidding) router.target;
                MediationAdLoaderBaseFunction loader0 = bridge0.loaderFunction;
                if (adError == null) {
                    MediationApiLog.i("TMe", "GdtSplashLoader onNoAD ");
                    loader0.notifyAdFailed(80001, "暂无广告");
                    return;
                }
                MediationApiLog.i("TMe", "GdtSplashLoader onNoAD err_code:" + adError.getErrorCode() + "  msg:" + adError.getErrorMsg());
                // Codes 4004 and 4005 skip notifyAdFailed and go to mGMAd as event 1017, with the
                // code under 8014 and the message under 8015; any other code, say 3001, falls
                // through to notifyAdFailed below.
                if (adError.getErrorCode() == 4004 || adError.getErrorCode() == 4005) {
                    SparseArray<Object> array = new SparseArray<>();
                    AdEventFactory.putEvent(1017, array, -99999987, -99999985, Void.class);
                    array.put(8014, adError.getErrorCode());
                    array.put(8015, adError.getErrorMsg());
                    bridge0.mGMAd.apply(array);
                    return;
                }

                loader0.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
                return;
        }
    }

    /**
     * Sends an error to the RewardVideoHolder's callback in the same payload shape as the native
     * branch of onNoAD; target must be a RewardVideoHolder whatever the kind.
     */
    @Override
    public void onError(final AdError adError) {
        final MediationAdRouter router = this;

        AdLogger.log("adnOnError adError = " + adError);
        RewardVideoHolder holder = (RewardVideoHolder) router.target;
        if (holder.callback != null) {
            SparseArray array = new SparseArray();
            array.put(-99999987, 60001);
            array.put(-99999985, null);
            array.put(50006, new AdErrorWrapper(adError));

            holder.callback.apply(array);
        }
    }

    /**
     * Reports success only while more than a second remains before the given
     * elapsed-realtime expiry of the loaded ad.
     */
    @Override
    public void onADLoaded(final long expireTime) {
        final MediationAdRouter router = this;

        MediationApiLog.i("TMe", "GdtSplashLoader onADLoaded");
        // Milliseconds left before expiry; with expireTime 10,500 and elapsedRealtime 10,000,
        // remaining is 500, which is at most 1000, so the load is reported as failed.
        final long remaining = expireTime - SystemClock.elapsedRealtime();
        final GdtSplashClientBidding bridge = (GdtSplashClientBidding) router.target;
        final MediationAdLoaderBaseFunction loaderFunction = bridge.loaderFunction;
        // A missing gdtAd is handled like an expired one.
        if (bridge.gdtAd == null || remaining <= 1000L) {
            loaderFunction.notifyAdFailed(80001, "暂无广告");
            return;
        }

        // Client bidding wins: a multi-bidding level tag is recorded only when client bidding is
        // off, and when neither is on, no price data is set.
        boolean isClientBidding = loaderFunction.isClientBidding();
        if (isClientBidding) {
            // A price of -1 is stored as 0.0, so setCpm never gets the negative value; the log
            // line below still prints the raw price.
            double cpm = bridge.gdtAd.getECPM() != -1 ? bridge.gdtAd.getECPM() : 0.0D;
            bridge.setCpm(cpm);
            StringBuilder s = new StringBuilder("GdtSplashLoader GDT_clientBidding splash 返回的 cpm价格：");
            String message = s.append(bridge.gdtAd.getECPM()).toString();
            MediationApiLog.i("TMe", message);
        } else {
            boolean isMultiBidding = loaderFunction.isMultiBidding();
            if (isMultiBidding) {
                bridge.setLevelTag(bridge.gdtAd.getECPMLevel());
                StringBuilder s = new StringBuilder("GdtSplashLoader GDT_多阶底价 splash 返回的 价格标签：").append(bridge.gdtAd.getECPMLevel());
                String message = s.toString();
                MediationApiLog.i("TMe", message);
            }
        }

        // Success is reported last, after the price or level tag is stored, so the receiver reads
        // them from the bridge.
        loaderFunction.notifyAdSuccess(bridge, bridge.mGMAd);
    }

    /**
     * Wraps each native ad in a new NativeAdItem and delivers the list under key 50015, with 60000
     * in the first header key. A null list is logged as size 0 and dropped, as is any list when no
     * callback is set; an empty list is still delivered.
     */
    @Override
    public void onADLoaded(List list) {
        AdLogger.log(new StringBuilder("onADLoaded native list = ").append(list).append(" list.size = ")
                .append(list != null ? list.size() : 0).toString());
        NativeAdLoader nativeLoader = (NativeAdLoader) this.target;
        if (nativeLoader.callback != null && list != null) {
            SparseArray array = new SparseArray();
            array.put(-99999987, 60000);
            array.put(-99999985, null);
            // Sized to the input up front; items keep the SDK list's order.
            ArrayList items = new ArrayList<>(list.size());
            for (NativeUnifiedADData data : (List<NativeUnifiedADData>) list) {
                NativeAdItem item = new NativeAdItem();
                item.destroyed = false;
                // Each item gets its own kind-14 adapter bound to that item, so events are tied to
                // the right ad.
                item.eventAdapter = new TaggedCallbackAdapter(14, item);
                item.adData = data;
                items.add(item);
            }
            array.put(50015, items);
            nativeLoader.callback.apply(array);
        }
    }

    /**
     * Full-video load success for kind 19: stores price or level tag as the splash onADLoaded
     * does, with no expiry check and gdtAd expected to be set, then for pattern type 2 sets image
     * mode 5 and attaches the bridge's media and reward listeners before reporting success.
     */
    @Override
    public void onADReceive() {
        MediationAdRouter router = this;

        MediationApiLog.i("TMe", "GdtFullVideoLoader onADReceive");
        GdtClientBidding bridge = (GdtClientBidding) router.target;

        MediationAdLoaderBaseFunction loaderFunction = bridge.loaderFunction;
        boolean isClientBidding = loaderFunction.isClientBidding();
        if (isClientBidding) {
            bridge.setCpm(bridge.gdtAd.getECPM() != -1 ? bridge.gdtAd.getECPM() : 0.0D);
            StringBuilder s = new StringBuilder("GdtFullVideoLoader GDT_clientBidding FullVideo 返回的 cpm价格：");
            String message = s.append(bridge.gdtAd.getECPM()).toString();
            MediationApiLog.i("TMe", message);
        } else {
            boolean isMultiBidding = loaderFunction.isMultiBidding();
            if (isMultiBidding) {
                bridge.setLevelTag(bridge.gdtAd.getECPMLevel());
                StringBuilder s = new StringBuilder("GdtFullVideoLoader GDT_多阶底价 FullVideo 返回的价格标签：").append(bridge.gdtAd.getECPMLevel());
                String message = s.toString();
                MediationApiLog.i("TMe", message);
            }
        }

        int adPatternType = bridge.gdtAd.getAdPatternType();
        // Listeners are attached only for pattern type 2; ads of other types report success
        // without them.
        if (adPatternType == 2) {
            bridge.setImageMode(5);
            bridge.gdtAd.setMediaListener(bridge.mediaListener);
            bridge.gdtAd.setRewardListener(bridge.rewardListener);
        }

        loaderFunction.notifyAdSuccess(bridge, bridge.mGMAd);
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onADError(AdError adError) {
    }

    /**
     * Native-ad exposure sends event 1008 to the bridge's mGMAd, the same code onADExposure uses
     * for full-video and splash ads; nothing is sent when mGMAd is null.
     */
    @Override
    public void onADExposed() {
        MediationBaseAdBridge bridge = (GdtNativeAdBridge) this.target;
        if (bridge.mGMAd != null) {
            SparseArray<Object> array = new SparseArray<>();
            AdEventFactory.putEvent(1008, array, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(array);
        }
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onRenderFail() {
    }

    @Override
    public void onRenderSuccess() {
    }

    /**
     * Each branch sends event 1009 to mGMAd; they differ only in which bridge type target is cast
     * to (kind 18 native, kind 19 full video, any other kind splash) and in the log text.
     */
    @Override
    public void onADClicked() {
        final MediationAdRouter router = this;

        switch (this.kind) {
            case 18: {
                MediationBaseAdBridge bridge1 = (GdtNativeAdBridge) router.target;
                if (bridge1.mGMAd != null) {
                    SparseArray<Object> array = new SparseArray<>();
                    AdEventFactory.putEvent(1009, array, -99999987, -99999985, Void.class);
                    bridge1.mGMAd.apply(array);
                }
                return;
            }
            case 19: {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onADClicked");
                MediationBaseAdBridge bridge0 = (GdtClientBidding) router.target;
                if (bridge0.mGMAd != null) {
                    SparseArray<Object> array = new SparseArray<>();
                    AdEventFactory.putEvent(1009, array, -99999987, -99999985, Void.class);
                    bridge0.mGMAd.apply(array);
                }
                return;
            }
            default: {
                MediationApiLog.i("TMe", "GdtSplashLoader onADClicked");
                MediationBaseAdBridge bridge2 = (GdtSplashClientBidding) router.target;
                if (bridge2.mGMAd != null) {
                    SparseArray<Object> array = new SparseArray<>();
                    AdEventFactory.putEvent(1009, array, -99999987, -99999985, Void.class);
                    bridge2.mGMAd.apply(array);
                }
                return;
            }
        }
    }

    /**
     * Passes an app-dialog button press to the init callback of the holder's config as event 8212,
     * with the button value under key 8095; nothing is sent when config or its callback is null.
     */
    @Override
    public void onButtonClick(final int button) {
        InitCallbackHolder holder = (InitCallbackHolder) this.target;
        final MediationInitConfig config = holder.config;

        if (config != null && config.getInitCallback() != null) {
            SparseArray<Object> array = new SparseArray<>();
            AdEventFactory.putEvent(8212, array, -99999987, -99999985, Void.class);
            array.put(8095, button);

            holder.config.getInitCallback().apply(array);
        }
    }

    /**
     * Splash dismissal becomes event 1011 on mGMAd; target must be a GdtSplashClientBidding.
     */
    @Override
    public void onADDismissed() {
        final MediationAdRouter router = this;

        MediationApiLog.i("TMe", "GdtSplashLoader onADDismissed");
        MediationBaseAdBridge bridge = (GdtSplashClientBidding) router.target;
        if (bridge.mGMAd != null) {
            SparseArray<Object> array = new SparseArray<>();
            AdEventFactory.putEvent(1011, array, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(array);
        }
    }

    @Override
    public void onADOpened() {
    }

    /**
     * Kind 19 and the other kinds differ only in bridge type and log text; both send event 1008.
     */
    @Override
    public void onADExposure() {
        final MediationAdRouter router = this;

        switch (this.kind) {
            case 19: {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onADExposure");
                MediationBaseAdBridge bridge0 = (GdtClientBidding) router.target;
                if (bridge0.mGMAd != null) {
                    SparseArray<Object> array = new SparseArray<>();
                    AdEventFactory.putEvent(1008, array, -99999987, -99999985, Void.class);
                    bridge0.mGMAd.apply(array);
                }
                return;
            }
            default: {
                MediationApiLog.i("TMe", "GdtSplashLoader onADExposure");
                MediationBaseAdBridge bridge2 = (GdtSplashClientBidding) router.target;
                if (bridge2.mGMAd != null) {
                    SparseArray<Object> array = new SparseArray<>();
                    AdEventFactory.putEvent(1008, array, -99999987, -99999985, Void.class);
                    bridge2.mGMAd.apply(array);
                }
                return;
            }
        }
    }

    /**
     * Full-video close becomes event 1014; target must be a GdtClientBidding whatever the kind.
     */
    @Override
    public void onADClosed() {
        final MediationAdRouter router = this;

        MediationApiLog.i("TMe", "GdtFullVideoLoader onADClosed");
        MediationBaseAdBridge bridge = (GdtClientBidding) router.target;

        if (bridge.mGMAd != null) {
            SparseArray<Object> array = new SparseArray<>();
            AdEventFactory.putEvent(1014, array, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(array);
        }
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADPresent() {
    }

    /**
     * Kind 19 reports the cached video to the loader function with -1 and an empty message; any
     * other kind treats target as a RewardVideoHolder and sends 60003 with the reward holder under
     * 50005.
     */
    @Override
    public void onVideoCached() {
        final MediationAdRouter router = this;

        switch (router.kind) {
            case 19: {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoCached");
                GdtClientBidding bridge = (GdtClientBidding) router.target;
                bridge.loaderFunction.notifyAdCache(bridge.mGMAd, -1, "");
                return;
            }
            default:
                AdLogger.log("adn onVideoCached");
                RewardVideoHolder holder = (RewardVideoHolder) router.target;
                if (holder.callback == null) {
                    return;
                }

                // The reward holder is created once and then reused, so onVideoCached and
                // onADLoad, whichever runs first, share one AdRewardHolder, and the later show,
                // click, close, reward and complete events find it.
                if (holder.rewardHolder == null) {
                    RewardVideoAD ad = holder.ad;
                    AdRewardHolder rewardHolder = new AdRewardHolder(1);
                    rewardHolder.ad = ad;
                    holder.rewardHolder = rewardHolder;
                }

                SparseArray array = new SparseArray();
                array.put(-99999987, 60003);
                array.put(-99999985, null);
                array.put(50005, holder.rewardHolder);

                holder.callback.apply(array);
                return;
        }
    }

    /**
     * Reward-video playback events go to the AdRewardHolder's own callback, not to the
     * RewardVideoHolder's; until onADLoad or onVideoCached has created the reward holder they are
     * dropped.
     */
    @Override
    public void onVideoComplete() {
        AdLogger.log("adn onVideoComplete");
        AdRewardHolder holder = ((RewardVideoHolder) this.target).rewardHolder;
        if (holder == null || holder.callback == null) {
            return;
        }

        SparseArray array = new SparseArray();
        AdEventFactory.putEvent(60005, array, -99999987, -99999985, Void.class);

        holder.callback.apply(array);
    }

    /**
     * Event 60007 carries the SDK's reward map under key 50010 as received, null included.
     */
    @Override
    public void onReward(final Map map) {
        AdLogUtils.log("adn onReward map = ", map);
        AdRewardHolder holder = ((RewardVideoHolder) this.target).rewardHolder;
        if (holder == null || holder.callback == null) {
            return;
        }

        SparseArray array = new SparseArray();
        AdEventFactory.putEvent(60007, array, -99999987, -99999985, Void.class);
        array.put(50010, map);

        holder.callback.apply(array);
    }

    /**
     * Same dispatch as onVideoComplete with event 60002.
     */
    @Override
    public void onADShow() {
        AdLogger.log("adn onADShow");
        AdRewardHolder holder = ((RewardVideoHolder) this.target).rewardHolder;
        if (holder == null || holder.callback == null) {
            return;
        }

        SparseArray array = new SparseArray();
        AdEventFactory.putEvent(60002, array, -99999987, -99999985, Void.class);

        holder.callback.apply(array);
    }

    /**
     * Same dispatch with event 60004.
     */
    @Override
    public void onADClick() {
        AdLogger.log("adn onADClick");
        AdRewardHolder holder = ((RewardVideoHolder) this.target).rewardHolder;
        if (holder != null && holder.callback != null) {
            SparseArray array = new SparseArray();
            AdEventFactory.putEvent(60004, array, -99999987, -99999985, Void.class);
            holder.callback.apply(array);
        }
    }

    /**
     * Same dispatch with event 60006.
     */
    @Override
    public void onADClose() {
        AdLogger.log("adn onADClose");
        AdRewardHolder holder = ((RewardVideoHolder) this.target).rewardHolder;
        if (holder != null && holder.callback != null) {
            SparseArray array = new SparseArray();
            AdEventFactory.putEvent(60006, array, -99999987, -99999985, Void.class);
            holder.callback.apply(array);
        }
    }

    /**
     * Reward-video load success: same lazy holder creation as onVideoCached, but with 60000 in the
     * first header key instead of 60003.
     */
    @Override
    public void onADLoad() {
        AdLogger.log("adn onADLoad");
        RewardVideoHolder holder = (RewardVideoHolder) this.target;
        if (holder.callback == null) {
            return;
        }

        if (holder.rewardHolder == null) {
            RewardVideoAD ad = holder.ad;
            AdRewardHolder rewardHolder = new AdRewardHolder(1);
            rewardHolder.ad = ad;
            holder.rewardHolder = rewardHolder;
        }

        SparseArray array = new SparseArray();
        array.put(-99999987, 60000);
        array.put(-99999985, null);
        array.put(50005, holder.rewardHolder);

        holder.callback.apply(array);
    }

    /**
     * Click handling is delegated to NativeVideoHolder.onClicked instead of building a payload
     * here.
     */
    @Override
    public void onVideoClicked() {
        AdLogger.log("onVideoClicked");
        ((NativeVideoHolder) this.target).onClicked();
    }

    /**
     * Native video playback events go to the NativeVideoHolder's callback: 60005 complete, 60018
     * start, 60019 pause, 60020 resume; each is dropped when no callback is set.
     */
    @Override
    public void onVideoCompleted() {
        AdLogger.log("onVideoCompleted");
        NativeVideoHolder holder = (NativeVideoHolder) this.target;
        if (holder.callback != null) {
            SparseArray array = new SparseArray();
            AdEventFactory.putEvent(60005, array, -99999987, -99999985, Void.class);
            holder.callback.apply(array);
        }
    }

    /**
     * Unlike the other error payloads, this one puts Void.class rather than null under -99999985,
     * with 60010 under -99999987.
     */
    @Override
    public void onVideoError(AdError adError) {
        AdLogger.log("onVideoError adError = " + adError);
        NativeVideoHolder holder = (NativeVideoHolder) this.target;
        if (holder.callback != null) {
            SparseArray array = new SparseArray();
            array.put(-99999987, 60010);
            array.put(-99999985, Void.class);
            array.put(50006, new AdErrorWrapper(adError));
            holder.callback.apply(array);
        }
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoPause() {
        AdLogger.log("onVideoPause");
        NativeVideoHolder holder = (NativeVideoHolder) this.target;
        if (holder.callback != null) {
            SparseArray array = new SparseArray();
            AdEventFactory.putEvent(60019, array, -99999987, -99999985, Void.class);
            holder.callback.apply(array);
        }
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoResume() {
        AdLogger.log("onVideoResume");
        NativeVideoHolder holder = (NativeVideoHolder) this.target;
        if (holder.callback != null) {
            SparseArray array = new SparseArray();
            AdEventFactory.putEvent(60020, array, -99999987, -99999985, Void.class);
            holder.callback.apply(array);
        }
    }

    @Override
    public void onVideoStart() {
        AdLogger.log("onVideoStart");
        NativeVideoHolder holder = (NativeVideoHolder) this.target;
        if (holder.callback != null) {
            SparseArray array = new SparseArray();
            AdEventFactory.putEvent(60018, array, -99999987, -99999985, Void.class);
            holder.callback.apply(array);
        }
    }

    @Override
    public void onVideoStop() {
    }

    /**
     * Only logs; the remaining time is not passed on.
     */
    @Override
    public void onADTick(final long millisUntilFinished) {
        MediationApiLog.i("TMe", "GdtSplashLoader onADTick");
    }

    /**
     * Clears the refreshing flag only when the manager reports that this typeface needs a refresh;
     * otherwise no state changes.
     */
    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        TypefaceManager manager = (TypefaceManager) this.target;
        if (!manager.needsRefresh(typeface)) {
            return;
        }
        manager.setRefreshing(false);
    }

    /**
     * Kind 5 completes a CompletableFutureHolder exceptionally; any other kind resumes a Kotlin
     * Continuation with a failure Result, so the suspended caller gets the throwable.
     */
    @Override
    public void onFailure(Call call, Throwable error) {
        switch (this.kind) {
            case 5: {
                ((CompletableFutureHolder) this.target).completeExceptionally(error);
                return;
            }
            default: {
                ((Continuation) this.target).resumeWith(ResultKt.createFailure(error));
                return;
            }
        }
    }

    /**
     * Passes the Retrofit Response itself, not its body, and does not check the HTTP status, so a
     * 404 response still completes normally.
     */
    @Override
    public void onResponse(Call call, Response result) {
        switch (this.kind) {
            case 5: {
                ((CompletableFutureHolder) this.target).complete(result);
                return;
            }
            default: {
                ((Continuation) this.target).resumeWith(result);
                return;
            }
        }
    }

    /**
     * Hands the task to the ThreadDispatcher target; any Exception is printed and swallowed, so
     * the caller never sees it.
     */
    @Override
    public void dispatchRequest(ThreadTask task) {
        try {
            ((ThreadDispatcher) this.target).dispatch(task);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Target is a router whose own target is the AdLoader; a null or missing message is replaced
     * with a default text before every listener's onError. Unlike onStartSuccess, it neither takes
     * the provider's lock nor changes started or starting.
     */
    @Override
    public void reportStartFailure(int code, String msg) {
        AdLoader loader = (AdLoader) ((MediationAdRouter) this.target).target;
        String adMsg = StringFormatter.orDefault(msg, "GroMore SDK start failed.");
        AdConfigProvider provider = (AdConfigProvider) loader.source;
        ArrayList listeners = provider.getListeners();

        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            InitCallback callback = (InitCallback) iterator.next();
            callback.onError(code, adMsg);
        }
    }

    /**
     * Kind 12: the SDK started. target is the kind-9 router whose target is the AdLoader; every
     * waiting listener hears onSuccess.
     */
    @Override
    public void onStartSuccess() {
        AdLoader loader = (AdLoader) ((MediationAdRouter) this.target).target;
        AdConfigProvider provider = (AdConfigProvider) loader.source;
        ArrayList listeners;
        // Flags are changed and the listener list taken under the provider's lock, so other code
        // that locks the provider sees both at once; listeners then run outside the lock.
        synchronized (provider) {
            provider.started = true;
            provider.starting = false;
            listeners = provider.getListeners();
        }
        for (Object listener : listeners) {
            ((InitCallback) listener).onSuccess();
        }
    }

    /**
     * 取消请求
     */
    public void releaseRequest(PreloadedAd request) {
        TaggedCallbackAdapter callback;
        // Locks on this router, the same monitor preloadInterstitial takes. A request that has
        // already been replaced is left alone, so a late release cannot clear a newer request.
        synchronized (MediationAdRouter.this) {
            if (this.target == request) {
                request.consumed = true;
                callback = request.adapter;
                this.target = null;
            } else {
                callback = null;
            }
        }

        // Teardown runs outside the lock; the adapter's target is the kind-8 router made in
        // preloadInterstitial, and that router's target is the AdTask holding the ad.
        if (callback != null) {
            try {
                AdTask task = (AdTask) ((MediationAdRouter) callback.target).target;
                com.byazt.kwh.MediationAd ad = (com.byazt.kwh.MediationAd) task.target;
                if (ad != null && ad.getMediationManager() != null) {
                    ((com.byazt.kwh.MediationAd) task.target).getMediationManager().destroy();
                }
                // Fields are cleared only when destroy did not throw; any Throwable in this block
                // is swallowed.
                task.target = null;
                task.extra = null;
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Starts a full-screen ad load for a slot and keeps it as the one pending request in target.
     * The id is trimmed, so " abc " becomes "abc"; null, blank and "YOUR_"-prefixed ids return
     * without doing anything.
     */
    public void preloadInterstitial(Context context, String slotId) {
        String trimmedId;
        if (slotId == null || (trimmedId = slotId.trim()).isEmpty()) {
            trimmedId = null;
        }
        if (trimmedId == null || trimmedId.startsWith("YOUR_")) {
            trimmedId = null;
        }
        if (trimmedId == null) {
            return;
        }
        TaggedCallbackAdapter oldCallback;
        MediationAdRouter loaderRouter;
        PreloadedAd request;
        synchronized (this) {
            // Wall-clock time: a request loaded at t is reused for a call at t+3,000,000 ms but
            // replaced at t+3,300,000 ms, and a change to the device clock shifts this window.
            long now = System.currentTimeMillis();
            PreloadedAd current = (PreloadedAd) this.target;
            if (current != null) {
                // A live request for the same key younger than 55 minutes is reused.
                if (current.slotId.equals(trimmedId) && !current.consumed && now - current.loadTime < 3300000L) {
                    return;
                }
                // The replaced request is marked consumed so a late releaseRequest leaves the new
                // one alone; its adapter is kept so its ad can be destroyed once the lock is
                // released.
                current.consumed = true;
                oldCallback = current.adapter;
                this.target = null;
            } else {
                oldCallback = null;
            }
            // The no-arg constructor makes a kind-8 router with a new AdTask; wrapped in a kind-6
            // adapter, it is the handle that releaseRequest and the next replacement use to
            // destroy this ad.
            TaggedCallbackAdapter callbackHolder = new TaggedCallbackAdapter(6, loaderRouter = new MediationAdRouter());
            request = new PreloadedAd(callbackHolder, trimmedId, now);
            this.target = request;
        }
        // Same teardown as in releaseRequest, also done outside the lock.
        if (oldCallback != null) {
            try {
                AdTask task = (AdTask) ((MediationAdRouter) oldCallback.target).target;
                com.byazt.kwh.MediationAd ad = (com.byazt.kwh.MediationAd) task.target;
                if (ad != null && ad.getMediationManager() != null) {
                    ((com.byazt.kwh.MediationAd) task.target).getMediationManager().destroy();
                }
                task.target = null;
                task.extra = null;
            } catch (Throwable ignored) {}
        }
        try {
            // The result callback is bound both to this router and to this specific request.
            OaidResultCallback oaidResultCallback = new OaidResultCallback(this, request);
            ((AdTask) loaderRouter.target).loadFullScreenAd(context, trimmedId, oaidResultCallback);
        } catch (Throwable ex) {
            // If starting the load throws, the request is released; releaseRequest does nothing if
            // a newer call has already replaced it.
            releaseRequest(request);
        }
    }

    /**
     * Passes the OAID unchanged to the OaidListenerHolder target.
     */
    @Override
    public void onGetOaid(String oaid) {
        final MediationAdRouter router = this;

        OaidListenerHolder holder = (OaidListenerHolder) router.target;
        holder.onOaid(oaid);
    }

    /**
     * Reads an OAID through DeviceIdProvider2; null is returned at once without touching the
     * provider, while a value is saved to the AdConfigProvider target before logging and
     * reporting.
     */
    public String fetchOaid(AdConfig2 config, Context context, String source) {
        String oaid = DeviceIdProvider2.fetch(context);
        if (oaid == null) {
            return null;
        }
        ((AdConfigProvider) this.target).saveOaid(oaid);
        StringUtils.logSource(source, "unknown");
        StringUtils.describeOaid(config, oaid);
        ErrorReporter.report(config);
        return oaid;
    }

    /**
     * Picks the OAID to use. A null or blank value falls back first to fetchOaid, then to the
     * provider's cachedOaid read under its lock; a non-blank value is saved to the provider and to
     * private preferences, and a change is announced.
     */
    public String resolveOaid(AdConfig2 config, Context context, String oaid) {
        String givenOaid = StringUtils.trimToNull(oaid);
        if (givenOaid == null) {
            String cached = this.fetchOaid(config, context, "umeng_empty");
            if (cached == null) {
                AdConfigProvider provider = (AdConfigProvider) this.target;
                synchronized (provider) {
                    cached = provider.cachedOaid;
                }
            }
            // A fallback value is saved to the provider again before it is returned.
            if (cached != null) {
                ((AdConfigProvider) this.target).saveOaid(cached);
                "Umeng OAID empty or failed; using cached OAID. oaid=".concat(StringUtils.describeOaid(config, cached));
                ErrorReporter.report(config);
                return cached;
            }
            ErrorReporter.report(config);
            // Cached is null here, so the call reports and returns null.
            return cached;
        }
        // Read before and after saving so a change made by this call can be detected.
        String oldOaid = ((AdConfigProvider) this.target).readOaid(config);
        ((AdConfigProvider) this.target).saveOaid(givenOaid);
        String newOaid = ((AdConfigProvider) this.target).readOaid(config);
        Context applicationContext = context.getApplicationContext();
        String trimmed = StringUtils.trimToNull(givenOaid);
        if (applicationContext != null && trimmed != null) {
            try {
                // Apply writes asynchronously; any Throwable is swallowed so a preferences failure
                // never stops the OAID from being returned.
                applicationContext.getSharedPreferences("gromore_oaid_cache", Context.MODE_PRIVATE).edit().putString("oaid", trimmed).apply();
            } catch (Throwable ignored) {}
        }
        StringUtils.describeOaid(config, givenOaid);
        ErrorReporter.report(config);
        // Null-safe comparison: old "a" and new "a" send no notice, old null and new "b" send one,
        // and null to null sends none.
        if (oldOaid == null ? newOaid != null : !oldOaid.equals(newOaid)) {
            OaidChangeNotifier.INSTANCE.notifyChanged("oaid");
        }
        return givenOaid;
    }

    /**
     * Kind 1: target is the private activation-cache preferences; context must not be null.
     */
    public MediationAdRouter(Context context) {
        kind = 1;
        target = context.getSharedPreferences("gromore_activation_cache", Context.MODE_PRIVATE);
    }

    /**
     * Kind 8 loader router; preloadInterstitial casts its target to AdTask to start the load.
     */
    public MediationAdRouter() {
        kind = 8;
        ActivationInfo activationInfo = new ActivationInfo();
        target = new AdTask(activationInfo);
    }

    /**
     * Target stays null until the caller sets it, as getInstance does.
     */
    public MediationAdRouter(int kind) {
        this.kind = kind;
    }

    public MediationAdRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}

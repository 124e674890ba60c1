/*
 * Maps many callback interfaces onto one object whose behavior depends on tag and on what target
 * holds. Each method casts target to the type its role needs, so an instance must be built with
 * the target that matches the callbacks it receives. Otherwise the cast throws. Roles include a
 * bottom app bar insets handler, a typeface callback, a Retrofit converter and call holder
 * factory, an EGL context factory, a per-ad-type listener registry, a reward-ad loader, relays
 * that turn GDT ad and video callbacks into SparseArray events, and an error counter.
 */
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

import android.opengl.GLSurfaceView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import okhttp3.ResponseBody;
import retrofit2.Call;

public final class TaggedCallbackAdapter implements InsetsListener, TypefaceCallback, TypeProvider, GLSurfaceView.EGLContextFactory, Converter, ResultFactory, NativeADEventListener, NativeADMediaListener, UnifiedInterstitialMediaListener, PlaybackListener, UnifiedInterstitialADListener {
    private final void onAdDismissed() {
    }

    private final void onAdPrepared() {
    }

    private final void onAdRewarded() {
    }

    private final void onAdSkipped() {
    }

    private final void onPlayPause() {
    }

    private final void onProgressChanged(int progress) {
    }

    private final void onPlayStart() {
    }

    private final void onAdReady() {
    }

    private final void onAdCancelled() {
    }

    private final void onAdShown() {
    }

    private final void resetState() {
    }

    private final void onPageLoaded() {
    }

    private final void onAdAborted() {
    }

    private final void onPlayEnd() {
    }

    private final void handleAdFailure(AdError adError) {
    }

    private final void handleVideoFailure(AdError adError) {
    }

    private final void handleRenderError(AdError adError) {
    }

    /**
     * The object each method casts to its own expected type; its kind must match the callbacks
     * this instance is used for.
     */
    public Object target;
    /**
     * Selects the branch in switch-based callbacks: 10 in toString, 12 and 13 in ad click and
     * exposure, and 14 and 15 in the video callbacks.
     */
    public final int tag;

    /**
     * Tag 7, with an AdTask around a new GeoSearchHelper as target; loadRewardAd casts target to
     * AdTask.
     */
    public TaggedCallbackAdapter() {
        this.tag = 7;
        this.target = new AdTask(new GeoSearchHelper());
    }

    public TaggedCallbackAdapter(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public String toString() {
        // Tag 10 treats target as a String and wraps it in angle brackets, so target "id" prints
        // "<id>"; every other tag falls back to Object's default.
        switch (this.tag) {
            case 10:
                StringBuilder sb = new StringBuilder("<");
                sb.append((String) this.target);
                sb.append(">");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Only the sides whose flag is set are stored. Only a change in the left or right inset
     * cancels both animators and lays out the FAB cutout and the menu again; a bottom-only change
     * just records the value.
     * The insets are returned unconsumed.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets, RectBounds initialPadding) {
        boolean leftInsetsChanged = false;
        boolean rightInsetsChanged = false;
        BottomAppBarHost bottomAppBar = (BottomAppBarHost) this.target;
        if (bottomAppBar.paddingBottomSystemWindowInsets) {
            bottomAppBar.bottomInset = windowInsets.getSystemWindowInsetBottom();
        }
        if (bottomAppBar.paddingLeftSystemWindowInsets) {
            // The change flag is taken before the stored inset is overwritten, so it compares
            // against the value from the previous call; a side whose flag is off never counts as
            // changed.
            leftInsetsChanged = bottomAppBar.leftInset != windowInsets.getSystemWindowInsetLeft();
            bottomAppBar.leftInset = windowInsets.getSystemWindowInsetLeft();
        }
        if (bottomAppBar.paddingRightSystemWindowInsets) {
            rightInsetsChanged = bottomAppBar.rightInset != windowInsets.getSystemWindowInsetRight();
            bottomAppBar.rightInset = windowInsets.getSystemWindowInsetRight();
        }
        if (leftInsetsChanged || rightInsetsChanged) {
            Animator animator = bottomAppBar.menuAnimator;
            if (animator != null) {
                animator.cancel();
            }
            Animator animator2 = bottomAppBar.modeAnimator;
            if (animator2 != null) {
                animator2.cancel();
            }
            bottomAppBar.setCutoutStateAndTranslateFab();
            bottomAppBar.setActionMenuViewPosition();
        }
        return windowInsets;
    }

    /**
     * Tag 0, with a MediationAdRouter built from the context as target.
     */
    public TaggedCallbackAdapter(Context context) {
        this.tag = 0;
        this.target = new MediationAdRouter(context);
    }

    @Override
    public Type getType() {
        return (Type) this.target;
    }

    /**
     * target stays null. registerListener, addListener and removeListener return early on a null
     * map, and getAdList and clearList swallow the resulting failure, but other methods would
     * throw.
     */
    public TaggedCallbackAdapter(int tag) {
        this.tag = tag;
    }

    /**
     * target is a ConcurrentHashMap from the boxed ad type code to a SyncBuffer. The buffer's own
     * items list is returned, not a copy made here, so callers see later adds and removes. The
     * result is null when no buffer exists or the lookup fails.
     */
    public List getAdList(int adTypeCode) {
        try {
            SyncBuffer syncBuffer = (SyncBuffer) ((ConcurrentHashMap) this.target).get(adTypeCode);
            if (syncBuffer != null) {
                return syncBuffer.items;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    @Override
    public Object convert(Object body) {
        ResponseBody responseBody = (ResponseBody) body;
        // Delegates to the converter held in target and wraps its result, giving an empty Optional
        // when the delegate returns null.
        return Optional.ofNullable(((Converter) this.target).convert(responseBody));
    }

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay eGLDisplay, EGLConfig eGLConfig) {
        // Creates a context that shares with no other context and passes no attribute list, so the
        // EGL defaults apply.
        return egl.eglCreateContext(eGLDisplay, eGLConfig, EGL10.EGL_NO_CONTEXT, null);
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        TypefaceManager typefaceManager = (TypefaceManager) this.target;
        // Recalculation runs only when setTypeface returns true; otherwise nothing more happens.
        if (typefaceManager.setTypeface(typeface)) {
            typefaceManager.recalculate(false);
        }
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        // A failed destroy does not throw here: it logs the display and context and passes the
        // eglGetError code to ErrorReporter.
        if (!egl.eglDestroyContext(display, context)) {
            Log.e("DefaultContextFactory", "display:" + display + " context: " + context);
            ErrorReporter.report(Messages.withCode(egl.eglGetError(), "eglDestroyContex failed: "));
        }
    }

    /**
     * Keeps one current listener per ad type code inside that type's list. Registering B after A
     * removes A from the list, sets current to B and adds B. Registering the current listener
     * again changes nothing, and any failure is swallowed.
     */
    public void registerListener(int adTypeCode, Object listener) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.target;
        if (concurrentHashMap != null) {
            try {
                SyncBuffer syncBuffer = (SyncBuffer) concurrentHashMap.get(adTypeCode);
                if (syncBuffer == null) {
                    syncBuffer = new SyncBuffer();
                    // putIfAbsent settles a race with another thread creating the same buffer: if
                    // one was stored first, that buffer is used and the new one is dropped.
                    SyncBuffer existing = (SyncBuffer) concurrentHashMap.putIfAbsent(adTypeCode, syncBuffer);
                    if (existing != null) {
                        syncBuffer = existing;
                    }
                }
                // removeListener ignores a null current, so the first registration for a type only
                // adds.
                if (syncBuffer.current != listener) {
                    removeListener(adTypeCode, syncBuffer.current);
                    syncBuffer.current = listener;
                    addListener(adTypeCode, listener);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public Object createHolder(Call call) {
        // The call is enqueued asynchronously with a tag-5 MediationAdRouter that holds the
        // holder, and the holder is returned at once, before any response arrives.
        CompletableFutureHolder completableFutureHolder = new CompletableFutureHolder(call);
        call.enqueue(new MediationAdRouter(5, completableFutureHolder));
        return completableFutureHolder;
    }

    /**
     * Empties the list but keeps the buffer and its current listener, so registering that same
     * listener again afterwards changes nothing and does not put it back in the list.
     */
    public void clearList(Integer adTypeCode) {
        ConcurrentHashMap map = (ConcurrentHashMap) this.target;
        try {
            if (map.containsKey(adTypeCode)) {
                SyncBuffer syncBuffer = (SyncBuffer) map.get(adTypeCode);
                if (syncBuffer != null) {
                    List list = syncBuffer.items;
                    if (list != null) {
                        list.clear();
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * A null listener or null map is ignored, and a listener already in the list is not added
     * twice. The buffer is created on demand with the same putIfAbsent rule as registerListener,
     * and current is not changed.
     */
    public void addListener(Integer num, Object listener) {
        ConcurrentHashMap map = (ConcurrentHashMap) this.target;
        if (listener == null || map == null) {
            return;
        }
        try {
            SyncBuffer syncBuffer = (SyncBuffer) map.get(num);
            if (syncBuffer == null) {
                syncBuffer = new SyncBuffer();
                SyncBuffer existing = (SyncBuffer) map.putIfAbsent(num, syncBuffer);
                if (existing != null) {
                    syncBuffer = existing;
                }
            }
            List list = syncBuffer.items;
            if (list != null && !list.contains(listener)) {
                list.add(listener);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Removes the listener from its type's list if it is there; an unknown type or a null listener
     * does nothing, and current is left as it was.
     */
    public void removeListener(Integer num, Object listener) {
        ConcurrentHashMap map = (ConcurrentHashMap) this.target;
        if (listener == null || map == null) {
            return;
        }
        try {
            if (map.containsKey(num)) {
                SyncBuffer syncBuffer = (SyncBuffer) map.get(num);
                if (syncBuffer != null) {
                    List list = syncBuffer.items;
                    if (list != null && list.contains(listener)) {
                        list.remove(listener);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Replaces any earlier reward ad in the AdTask. The old ad's mediation manager is destroyed,
     * and target and extra are cleared before the SDK is checked, so a failed attempt leaves no
     * earlier ad behind. On success the resolved code id is stored in extra, a request event is
     * reported, and the load callback is a tag-7 AdManager that carries the task and code id. A
     * null activity only logs a warning and leaves the task untouched.
     */
    public void loadRewardAd(Activity activity, String adSlotId, AdSlotListener rewardAdListener) {
        AdTask task = (AdTask) this.target;
        if (activity != null) {
            task.delegate = rewardAdListener;
            com.byazt.kwh.LoadedRewardAd loadedAd = (com.byazt.kwh.LoadedRewardAd) task.target;
            if (loadedAd != null && loadedAd.getMediationManager() != null) {
                loadedAd.getMediationManager().destroy();
            }
            task.target = null;
            task.extra = null;
            String codeId;
            try {
                GroMoreSdk.ensureInit();
                if (!GroMoreSdk.isReady()) {
                    throw new IllegalStateException("GroMore SDK is not ready yet.");
                }
                codeId = GroMoreSdk.resolveCodeId(adSlotId, com.fenrizo.ads.gromore.GroMoreSdkHelper.getConfig().placements.reward, "Reward");
            } catch (IllegalStateException e) {
                ((AdViewHolder) task.delegate).reportError(-1, e.getMessage());
                // The failure event is built from adSlotId, since no code id was resolved, and
                // carries error code -1 with the exception message.
                AdEvent failure = com.fenrizo.ads.gromore.GroMoreSdkHelper.createAdInfo(2, 12, adSlotId);
                failure.errorCode = -1;
                failure.errorMessage = e.getMessage();
                task.reportEvent(new ActivationInfo(failure));
                return;
            }
            task.extra = codeId;
            // Request options: sound on, a reward of 100 named Coins, and an empty extras map.
            HashMap extras = new HashMap();
            AdRequestOptions options = new AdRequestOptions();
            options.muted = false;
            options.extras = extras;
            options.rewardName = "Coins";
            options.rewardAmount = 100;
            options.viewWidth = 80.0f;
            options.viewHeight = 80.0f;
            // One ad is requested with deep links allowed, autoplay on, a 640 by 320 image size
            // and zero express size; the other fields are left null or zero.
            AdRequestParams param = new AdRequestParams();
            param.codeId = codeId;
            param.adCount = 1;
            param.supportDeepLink = true;
            param.supportRenderControl = false;
            param.imageWidth = 640;
            param.imageHeight = 320;
            param.expressWidth = 0.0f;
            param.expressHeight = 0.0f;
            param.mediaExtra = null;
            param.userId = "defaultUser";
            param.orientation = 1;
            param.autoPlay = true;
            param.primeRit = null;
            param.loadSequence = 0;
            param.adId = null;
            param.ext = null;
            param.bidAdm = null;
            param.userData = null;
            param.nativeAdType = 0;
            param.creativeId = null;
            param.extraInfo = null;
            param.loadType = AdStatus.UNKNOWN;
            param.requestTag = null;
            param.requestTimeout = 0;
            param.mediationOptions = options;
            // The request event is reported, with the resolved code id, before loading starts.
            AdEvent request = com.fenrizo.ads.gromore.GroMoreSdkHelper.createAdInfo(2, 1, codeId);
            task.reportEvent(new ActivationInfo(request));
            // Initialization is ensured again before the ad manager is fetched for the load.
            GroMoreSdk.ensureInit();
            AdManager2.instance.getAdManager().createAdNative(activity).loadRewardVideoAd(param, new AdManager(7, task, codeId));
        } else {
            SdkLogger.warn("activity == null");
        }
    }

    @Override
    public void onADClicked() {
        // Tag 12 passes the click to a VideoAdBridge and tag 13 to a FullScreenAdBridge. Any other
        // tag treats target as a GdtInterstitialBridge and sends event 60004 through its callback
        // holder, skipping it while the holder or its callback is null.
        switch (this.tag) {
            case 12:
                AdLogger.log("onADClicked");
                VideoAdBridge videoAdBridge = (VideoAdBridge) this.target;
                videoAdBridge.dispatchClick();
                return;
            case 13:
                FullScreenAdBridge fullScreenAdBridge = (FullScreenAdBridge) this.target;
                fullScreenAdBridge.notifyOnClickAd();
                return;
            default:
                AdLogger.log("onADClicked");
                CallbackHolder holder = ((GdtInterstitialBridge) this.target).callbackFunction;
                if (holder != null && holder.callback != null) {
                    SparseArray eventArray = new SparseArray();
                    AdEventFactory.putEvent(60004, eventArray, -99999987, -99999985, Void.class);
                    holder.callback.apply(eventArray);
                }
                return;
        }
    }

    @Override
    public void onADClosed() {
        // Does not switch on tag, so it works only when target is a GdtInterstitialBridge; it
        // sends event 60006 only when a callback holder with a callback exists.
        AdLogger.log("onADClose");
        CallbackHolder holder = ((GdtInterstitialBridge) this.target).callbackFunction;
        if (holder != null && holder.callback != null) {
            SparseArray eventArray = new SparseArray();
            AdEventFactory.putEvent(60006, eventArray, -99999987, -99999985, Void.class);
            holder.callback.apply(eventArray);
        }
    }

    @Override
    public void onADError(AdError adError) {
        switch (this.tag) {
        }
    }

    @Override
    public void onADExposed() {
        // Tag 12 sends event 60009 through the VideoAdBridge callback when one is set; every other
        // tag treats target as a FullScreenAdBridge and notifies it that the ad was shown.
        switch (this.tag) {
            case 12:
                AdLogger.log("onADExposed");
                VideoAdBridge videoAdBridge = (VideoAdBridge) this.target;
                if (videoAdBridge.callback != null) {
                    SparseArray eventArray = new SparseArray();
                    AdEventFactory.putEvent(60009, eventArray, -99999987, -99999985, Void.class);
                    videoAdBridge.callback.apply(eventArray);
                    return;
                }
                return;
            default:
                FullScreenAdBridge fullScreenAdBridge = (FullScreenAdBridge) this.target;
                fullScreenAdBridge.notifyOnShowAd();
                return;
        }
    }

    @Override
    public void onADStatusChanged() {
        switch (this.tag) {
        }
    }

    @Override
    public void onVideoReady(long videoDuration) {
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onVideoPageOpen() {
    }

    @Override
    public void onRenderFail() {
    }

    @Override
    public void onADExposure() {
        // Interstitial exposure uses code 60009, the same code the video bridge sends on exposure.
        AdLogger.log("onADExposure");
        CallbackHolder holder = ((GdtInterstitialBridge) this.target).callbackFunction;
        if (holder != null && holder.callback != null) {
            SparseArray eventArray = new SparseArray();
            AdEventFactory.putEvent(60009, eventArray, -99999987, -99999985, Void.class);
            holder.callback.apply(eventArray);
        }
    }

    @Override
    public void onVideoPageClose() {
    }

    @Override
    public void onADLeftApplication() {
        // Sends 60012 for leaving the app; like the other interstitial events, it is dropped while
        // the bridge has no holder or the holder has no callback.
        AdLogger.log("onADLeftApplication");
        CallbackHolder holder = ((GdtInterstitialBridge) this.target).callbackFunction;
        if (holder != null && holder.callback != null) {
            SparseArray eventArray = new SparseArray();
            AdEventFactory.putEvent(60012, eventArray, -99999987, -99999985, Void.class);
            holder.callback.apply(eventArray);
        }
    }

    @Override
    public void onADOpened() {
        // Sends 60011 for the open event, under the same null checks.
        AdLogger.log("onADOpened");
        CallbackHolder holder = ((GdtInterstitialBridge) this.target).callbackFunction;
        if (holder != null && holder.callback != null) {
            SparseArray eventArray = new SparseArray();
            AdEventFactory.putEvent(60011, eventArray, -99999987, -99999985, Void.class);
            holder.callback.apply(eventArray);
        }
    }

    @Override
    public void onADReceive() {
        // Acts only when the bridge has a callback. The holder that wraps the interstitial ad is
        // created once, on the first receipt, and reused. It is sent with event 60008 under key
        // 50005, so the receiver gets the same holder through which later click, close, exposure,
        // open and leave events are sent.
        AdLogger.log("adn onADReceive");
        GdtInterstitialBridge gdtInterstitialBridge = (GdtInterstitialBridge) this.target;
        if (gdtInterstitialBridge.bridgeCallback != null) {
            if (gdtInterstitialBridge.callbackFunction == null) {
                UnifiedInterstitialAD interstitialAd = gdtInterstitialBridge.interstitialAd;
                CallbackHolder callbackHolder = new CallbackHolder(1);
                callbackHolder.interstitialAd = interstitialAd;
                gdtInterstitialBridge.callbackFunction = callbackHolder;
            }
            SparseArray eventData = new SparseArray();
            eventData.put(-99999987, 60008);
            eventData.put(-99999985, null);
            eventData.put(50005, gdtInterstitialBridge.callbackFunction);
            gdtInterstitialBridge.bridgeCallback.apply(eventData);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Reports a failed load to the bridge callback as event 60001, with the error wrapped in
        // AdErrorWrapper under key 50006; nothing happens when the bridge has no callback.
        AdLogger.log("adnOnError adError = " + adError);
        GdtInterstitialBridge gdtInterstitialBridge = (GdtInterstitialBridge) this.target;
        if (gdtInterstitialBridge.bridgeCallback != null) {
            SparseArray eventData = new SparseArray();
            eventData.put(-99999987, 60001);
            eventData.put(-99999985, null);
            eventData.put(50006, new AdErrorWrapper(adError));
            gdtInterstitialBridge.bridgeCallback.apply(eventData);
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        // Tag 14 sends 60010 with the wrapped error to the native item's callback, and tag 15
        // ignores the error. Other tags treat target as a FullVideoAdBridge and send 1021 with the
        // message under 8015 and the code under 8014, only when both mGMAd and the error are
        // non-null.
        switch (this.tag) {
            case 14:
                AdLogger.log("onVideoError adError = " + adError);
                NativeAdItem nativeAdItem = (NativeAdItem) this.target;
                if (nativeAdItem.callback != null) {
                    SparseArray eventArray = new SparseArray();
                    eventArray.put(-99999987, 60010);
                    eventArray.put(-99999985, Void.class);
                    eventArray.put(50006, new AdErrorWrapper(adError));
                    nativeAdItem.callback.apply(eventArray);
                    return;
                }
                return;
            case 15:
                return;
            default:
                MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoError");
                FullVideoAdBridge fullVideoAdBridge = (FullVideoAdBridge) this.target;
                if (fullVideoAdBridge.mGMAd != null && adError != null) {
                    SparseArray<Object> dataArray = new SparseArray<>();
                    AdEventFactory.putEvent(1021, dataArray, -99999987, -99999985, Void.class);
                    dataArray.put(8015, adError.getErrorMsg());
                    dataArray.put(8014, adError.getErrorCode());
                    fullVideoAdBridge.mGMAd.apply(dataArray);
                    return;
                }
                return;
        }
    }

    @Override
    public void onVideoStart() {
        // Tag 14 sends 60018 to the native item's callback when one is set; tag 15 only logs under
        // the splash bridge's tag.
        switch (this.tag) {
            case 14:
                AdLogger.log("onVideoStart");
                NativeAdItem nativeAdItem = (NativeAdItem) this.target;
                if (nativeAdItem.callback != null) {
                    SparseArray eventArray = new SparseArray();
                    AdEventFactory.putEvent(60018, eventArray, -99999987, -99999985, Void.class);
                    nativeAdItem.callback.apply(eventArray);
                    return;
                }
                return;
            case 15:
                MediationApiLog.i(((SplashAdBridge) this.target).tag, "onVideoStart");
                return;
            default:
                return;
        }
    }

    @Override
    public void onVideoPause() {
        // Only tag 14 acts, sending 60019 to the native item's callback when one is set.
        switch (this.tag) {
            case 14:
                AdLogger.log("onVideoPause");
                NativeAdItem nativeAdItem = (NativeAdItem) this.target;
                if (nativeAdItem.callback != null) {
                    SparseArray eventArray = new SparseArray();
                    AdEventFactory.putEvent(60019, eventArray, -99999987, -99999985, Void.class);
                    nativeAdItem.callback.apply(eventArray);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onVideoInit() {
        // Only tag 15 logs; other tags do nothing.
        switch (this.tag) {
            case 14:
                return;
            case 15:
                MediationApiLog.i(((SplashAdBridge) this.target).tag, "onVideoInit: ");
                return;
            default:
                return;
        }
    }

    @Override
    public void onVideoStop() {
        // Every tag except 14 casts target to SplashAdBridge to log, so those instances must hold
        // one.
        switch (this.tag) {
            case 14:
                return;
            default:
                MediationApiLog.i(((SplashAdBridge) this.target).tag, "onVideoStop");
                return;
        }
    }

    @Override
    public void onVideoLoading() {
        switch (this.tag) {
            case 14:
                return;
            case 15:
                MediationApiLog.i(((SplashAdBridge) this.target).tag, "onVideoLoading: ");
                return;
            default:
                return;
        }
    }

    @Override
    public void onVideoReady() {
        // As in onVideoStop, any tag other than 14 needs a SplashAdBridge target.
        switch (this.tag) {
            case 14:
                return;
            default:
                MediationApiLog.i(((SplashAdBridge) this.target).tag, "onVideoReady");
                return;
        }
    }

    @Override
    public void onVideoResume() {
        // Tag 14 sends 60020 to the native item's callback when one is set.
        switch (this.tag) {
            case 14:
                AdLogger.log("onVideoResume");
                NativeAdItem nativeAdItem = (NativeAdItem) this.target;
                if (nativeAdItem.callback != null) {
                    SparseArray eventArray = new SparseArray();
                    AdEventFactory.putEvent(60020, eventArray, -99999987, -99999985, Void.class);
                    nativeAdItem.callback.apply(eventArray);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
        // Any tag other than 14 logs under the splash bridge's tag and so needs a SplashAdBridge
        // target.
        switch (this.tag) {
            case 14:
                return;
            default:
                MediationApiLog.i(((SplashAdBridge) this.target).tag, "onVideoLoaded: ");
                return;
        }
    }

    @Override
    public void onVideoComplete() {
        // Ignores tag and treats target as a FullVideoAdBridge, sending 1026 only when mGMAd is
        // set.
        MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoComplete");
        FullVideoAdBridge fullVideoAdBridge = (FullVideoAdBridge) this.target;
        if (fullVideoAdBridge.mGMAd != null) {
            SparseArray<Object> eventArray = new SparseArray<>();
            AdEventFactory.putEvent(1026, eventArray, -99999987, -99999985, Void.class);
            fullVideoAdBridge.mGMAd.apply(eventArray);
        }
    }

    @Override
    public void onVideoClicked() {
        // Tag 14 passes the click to the native item's dispatchClick; other tags only log under
        // the splash bridge's tag.
        switch (this.tag) {
            case 14:
                AdLogger.log("onVideoCompleted");
                NativeAdItem nativeAdItem = (NativeAdItem) this.target;
                nativeAdItem.dispatchClick();
                return;
            default:
                MediationApiLog.i(((SplashAdBridge) this.target).tag, "onVideoClicked");
                return;
        }
    }

    @Override
    public void onVideoCompleted() {
        // Tag 14 sends 60005 to the native item's callback when one is set.
        switch (this.tag) {
            case 14:
                AdLogger.log("onVideoCompleted");
                NativeAdItem nativeAdItem = (NativeAdItem) this.target;
                if (nativeAdItem.callback != null) {
                    SparseArray eventArray = new SparseArray();
                    AdEventFactory.putEvent(60005, eventArray, -99999987, -99999985, Void.class);
                    nativeAdItem.callback.apply(eventArray);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Ignores counts that are zero or negative, and ignores the call when the reporter has no
     * handler. Otherwise the session is created on demand, count is added to its running error
     * total, and the new total is reported as text: a total of 3 plus a count of 2 reports "5".
     * Each accepted call also posts its own deferred task, so n calls schedule n tasks.
     */
    @Override
    public void onErrors(int count) {
        StatsReporter reporter = (StatsReporter) this.target;
        if (count <= 0 || StatsReporter.getHandler(reporter) == null) {
            return;
        }
        SessionHolder session = reporter.session;
        if (session == null) {
            reporter.initSession();
            session = reporter.session;
        }
        SessionStats stats = (SessionStats) session.stats;
        if (count > 0) {
            stats.errorCount += count;
        }
        SessionHolder currentSession = reporter.session;
        if (currentSession == null) {
            reporter.initSession();
            currentSession = reporter.session;
        }
        StatsReporter.report(reporter, "error", String.valueOf(((SessionStats) currentSession.stats).errorCount));
        // Schedule the follow-up task after 11 minutes.
        StatsReporter.getHandler(reporter).postDelayed(new DeferredTask(18, this), 660000L);
    }
}

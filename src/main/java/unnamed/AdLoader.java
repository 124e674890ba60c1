/*
 * Adapts one object to many roles: the untyped fields target, source and extra are cast to a
 * different type in each method, so which constructor arguments are valid depends on which methods
 * the caller uses. It sizes an extended floating action button host, posts delayed tasks on a
 * Handler, builds an encoded request body, and routes an ad load by the type AdTypeResolver
 * reports. showAd wraps an AdManager load with a five-second main-thread timeout and one
 * completion gate. requestInit and refresh coordinate SDK start-up through queues guarded by the
 * AdConfigProvider's monitor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.fenrizo.ads.gromore.FeedbackDispatcher;
import com.fenrizo.ads.gromore.GroMoreSdkHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdLoader implements AdTask2, AdStateListener, AdCallback{
   /**
    * Cast per method to ExtendedFabHost, TimeoutRunnable, MediationAdRouter, AdViewHolder,
    * SdkLogger or String; source and extra vary the same way, so a wrong type only fails with
    * ClassCastException when that method runs.
    */
   public Object target;
   public Object source;
   public Object extra;
    @Override
    public void onError(int code, String message) {

    }

    /**
     * Checks readiness through the AdConfigProvider in the loader's source, and calls start on the
     * adapter's callback only if no IllegalStateException is thrown. On failure the code is -2
     * only when the message is exactly "Ads are disabled.", and -1 for any other message, null
     * included; start is then skipped.
     */
    public static void initSdk(AdLoader loader, AdCallbackAdapter adCallbackAdapter) {
        AdCallback adCallback = (AdCallback) adCallbackAdapter.target;
        try {
            ((AdConfigProvider) loader.source).checkReady();
        } catch (IllegalStateException e) {
            adCallback.onError("Ads are disabled.".equals(e.getMessage()) ? -2 : -1, StringFormatter.orDefault(e.getMessage(), "Ads are disabled."));
            return;
        }
        adCallback.start();
    }

   public AdLoader(boolean flag, Object source, Object extra, Object target) {
      this.source = source;
      this.extra = extra;
      this.target = target;
   }

    public AdLoader(Object target, Object source, Object extra) {
        this.target = target;
        this.source = source;
        this.extra = extra;
    }

    public AdLoader() {
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // A stored dimension of 0 is treated as unset and becomes WRAP_CONTENT, while any other
        // value, MATCH_PARENT included, passes through; so 0 by 48 gives WRAP_CONTENT by 48.
        ExtendedFabHost extendedFloatingActionButton = (ExtendedFabHost) target;
        int width = extendedFloatingActionButton.originalWidth;
        if (width == 0) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        int height = extendedFloatingActionButton.originalHeight;
        if (height == 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new ViewGroup.LayoutParams(width, height);
    }

    /**
     * Turns the stored height into pixels: MATCH_PARENT takes the AdManager's height, 0 or
     * WRAP_CONTENT takes the measured height of the button inside the BannerFactory, and any other
     * value is returned as is. Before that button is measured, the wrap case yields 0.
     */
    public final int getHeight() {
        int height = ((ExtendedFabHost) target).originalHeight;
        if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
            return ((AdManager) (source)).getHeight();
        }
        if (height == 0 || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return ((ExtendedFloatingActionButton) ((BannerFactory) (extra)).content).getMeasuredHeight();
        }
        return height;
    }

    @Override
    public final int getPaddingEnd() {
        return ((ExtendedFabHost) target).extendedPaddingEnd;
    }

    @Override
    public final int getPaddingStart() {
        return ((ExtendedFabHost) target).extendedPaddingStart;
    }

    /**
     * Same rules as getHeight, except the wrap case asks BannerFactory.getWidth instead of a
     * measured view.
     */
    public final int getWidth() {
        int width = ((ExtendedFabHost) target).originalWidth;
        if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
            return ((AdManager) (source)).getWidth();
        }
        if (width == 0 || width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return ((BannerFactory) (extra)).getWidth();
        }
        return width;
    }

    /**
     * The cast of extra runs first, so extra must be null or an AdListenerSet even when the
     * listener is already an AdCallbackWrapper. Such a wrapper is returned unchanged, so it is
     * never wrapped twice. Otherwise a new wrapper gets the AdListenerSet, or
     * StringFormatter.defaultListeners when extra is null.
     */
    public AdCallbackWrapper wrapCallback(Activity activity, MediationAdRouter mediationAdRouter, AdLoadListener adCallbackBase) {
        AdListenerSet adListenerSet = (AdListenerSet) this.extra;
        if (!(adCallbackBase instanceof AdCallbackWrapper)) {
            if (adListenerSet != null) {
                return new AdCallbackWrapper(activity, mediationAdRouter, adCallbackBase, adListenerSet);
            } else {
                return new AdCallbackWrapper(activity, mediationAdRouter, adCallbackBase, StringFormatter.defaultListeners);
            }
        } else {
            return (AdCallbackWrapper) adCallbackBase;
        }
    }

    @Override
    public final void runTask() {
        ((TimeoutRunnable) this.target).run();
    }

    /**
     * Posts the show task 300 ms later on the Handler in extra; the task shares the AdWrapper and
     * TimeoutRunnable.
     */
    @Override
    public final void scheduleShow() {
        ((Handler) this.extra).postDelayed(new TaskRunnable2(5, (AdWrapper) source, (TimeoutRunnable) target), 300L);
    }

    @Override
    public final void scheduleTimeout() {
        ((Handler) this.extra).postDelayed(new TaskRunnable(15, (AdWrapper) source), 5000L);
    }

    @Override
    public final void start() {
        ((MediationAdRouter) this.target).preloadInterstitial((Context) this.source, (String) this.extra);
    }

    @Override
    public final boolean isNotReady() {
        return !((AdWrapper) this.source).isFinished();
    }

    @Override
    public void cancel() {
        ((AdWrapper) source).cancel();
    }

    /**
     * False both for a null ValueSet and for an empty one.
     */
    public boolean hasValue() {
        ValueSet valueSet = (ValueSet) source;
        return valueSet != null && !valueSet.isEmpty();
    }


    /**
     * Builds JSON members without enclosing braces and encodes the text with Encoder.encode. The
     * network type stays -1 if its lookup throws; any other throw is printed, and whatever was
     * appended so far is encoded. The target string is appended raw, so it must already be valid
     * JSON. For example, version 1.0, product app, network 4 and target {} give
     * "sdkversion":"1.0","product":"app","nt":"4","details":{}.
     */
    public byte[] buildBody() {
        Context context = (Context) source;
        SdkInfo sdkInfo = (SdkInfo) extra;
        String jsonKey = (String) target;
        final StringBuilder builder = new StringBuilder();
        try {
            builder.append("\"sdkversion\":\"");
            builder.append(sdkInfo.getSdkVersion());
            builder.append("\",\"product\":\"");
            builder.append(sdkInfo.getProduct());
            builder.append("\",\"nt\":\"");
            int networkType = -1;
            try {
                networkType = StringUtils.getNetworkType(context);
            } catch (final Throwable t) {
                t.printStackTrace();
            }
            builder.append(networkType);
            builder.append("\",\"details\":");
            builder.append(jsonKey);
        } catch (final Throwable t2) {
            t2.printStackTrace();
        }
        return Encoder.encode(builder.toString());
    }


    /**
     * Builds a router from the config, wraps the listener, then branches on
     * AdTypeResolver.getType. Type 1 runs a timed load, 2 a reward load, 3 a full-screen load and
     * 4 a banner express load. Types 5 and 6 fail at once for want of a container, and any other
     * type reports -9001. Failures found here go to the wrapped listener instead of being thrown.
     */
    public final AdWrapper load(Activity activity, AdConfig adConfig, AdLoadListener listener) {
        MediationAdRouter mediationAdRouter = new MediationAdRouter(new AdBuilder(adConfig));
        AdCallbackWrapper adCallbackBase = wrapCallback(activity, mediationAdRouter, listener);
        AdManager adManager = (AdManager) source;
        adManager.getClass();
        int adType = AdTypeResolver.getType(mediationAdRouter);
        if (adType == 1) {
            AdLifecycle adLifecycle = new AdLifecycle(6);
            AdWrapper adWrapper = new AdWrapper(adLifecycle, null, null, null);
            AdBinder resultBinder = new AdBinder(1, adCallbackBase, mediationAdRouter);
            AdBinder binder = new AdBinder(0, adWrapper, resultBinder);
            // The caller gets the same wrapper that runWithTimeout receives along with the chained
            // binders, so the timed load can be checked or cancelled through it.
            AdManager.runWithTimeout(adWrapper, binder, new AdLoadRunnable(adLifecycle, activity, mediationAdRouter, binder, 0));
            return adWrapper;
        }
        if (AdTypeResolver.getType(mediationAdRouter) == 2) {
            TaggedCallbackAdapter taggedCallbackAdapter = new TaggedCallbackAdapter();
            AdWrapper rewardWrapper = new AdWrapper(null, taggedCallbackAdapter, null, null);
            String rewardSlotId = AdTypeResolver.getSlotId(mediationAdRouter);
            AdSlotListener adSlotListener = new AdSlotListener(null, mediationAdRouter, adCallbackBase, new AtomicBoolean(false));
            taggedCallbackAdapter.loadRewardAd(activity, rewardSlotId, adSlotListener);
            return rewardWrapper;
        }
        if (AdTypeResolver.getType(mediationAdRouter) == 3) {
            MediationAdRouter fullScreenRouter = new MediationAdRouter();
            TaggedCallbackAdapter fullScreenAdapter = new TaggedCallbackAdapter(6, fullScreenRouter);
            AdWrapper fullScreenWrapper = new AdWrapper(null, null, fullScreenAdapter, null);
            String fullSlotId = AdTypeResolver.getSlotId(mediationAdRouter);
            InterstitialListener interstitialListener = new InterstitialListener(null, adCallbackBase, mediationAdRouter);
            ((AdTask) fullScreenRouter.target).loadFullScreenAd(activity, fullSlotId, interstitialListener);
            return fullScreenWrapper;
        }
        if (AdTypeResolver.getType(mediationAdRouter) == 4) {
            BannerFactory bannerFactory = new BannerFactory();
            AdWrapper bannerWrapper = new AdWrapper(null, null, null, bannerFactory);
            String bannerSlotId = AdTypeResolver.getSlotId(mediationAdRouter);
            BannerListener bannerListener = new BannerListener(adCallbackBase, mediationAdRouter);
            // The listener is set first so the error path below can reach it. Any earlier banner
            // view is destroyed and the task's view and code id are cleared, so a reused task
            // never keeps a stale banner.
            AdTask bannerShowTask = (AdTask) bannerFactory.content;
            bannerShowTask.delegate = bannerListener;
            com.byazt.kwh.c bannerView = (com.byazt.kwh.c) bannerShowTask.target;
            if (bannerView != null) {
                bannerView.destroy();
            }
            bannerShowTask.target = null;
            bannerShowTask.extra = null;
            String codeId;
            // Any IllegalStateException here, including the one thrown when the SDK is not ready,
            // goes to the listener with -1. It is also reported as an event with the same code and
            // message, and the wrapper is returned empty.
            try {
                GroMoreSdk.ensureInit();
                if (!GroMoreSdk.isReady()) {
                    throw new IllegalStateException("GroMore SDK is not ready yet.");
                }
                // A null settings object throws NullPointerException, which the catch below does
                // not handle.
                GroMoreSdkHelper.getConfig().settings.getClass();
                codeId = GroMoreSdk.resolveCodeId(bannerSlotId, null, "Banner");
            } catch (IllegalStateException e) {
                ((BannerCallback) bannerShowTask.delegate).onError(-1, e.getMessage());
                AdEvent adEvent = GroMoreSdkHelper.createAdInfo(6, 12, bannerSlotId);
                adEvent.errorCode = -1;
                adEvent.errorMessage = e.getMessage();
                bannerShowTask.reportEvent(new ActivationInfo(adEvent));
                return bannerWrapper;
            }
            bannerShowTask.extra = codeId;
            // Banner size is 320 by 150 density-independent pixels, rounded to whole pixels: at
            // density 2.75 that gives 880 by 413, since 412.5 rounds up.
            int widthPx = Math.round(activity.getResources().getDisplayMetrics().density * 320.0f);
            int heightPx = Math.round(activity.getResources().getDisplayMetrics().density * 150.0f);

            Map extraParams = new HashMap();
            AdRequestOptions mediaExtra = new AdRequestOptions();
            mediaExtra.enabled = false;
            mediaExtra.extras = extraParams;
            mediaExtra.name = "";
            mediaExtra.flags = 0;
            mediaExtra.width = 80.0f;
            mediaExtra.height = 80.0f;

            AdRequestParams gmAdSlotBanner = new AdRequestParams();
            gmAdSlotBanner.slotId = codeId;

            gmAdSlotBanner.adCount = 1;
            gmAdSlotBanner.deepLinkSupported = true;
            gmAdSlotBanner.extraFlag = false;
            gmAdSlotBanner.widthPx = widthPx;
            gmAdSlotBanner.heightPx = heightPx;
            gmAdSlotBanner.expressWidth = 0.0f;
            gmAdSlotBanner.expressHeight = 0.0f;
            gmAdSlotBanner.extraData = null;
            gmAdSlotBanner.userId = "defaultUser";
            gmAdSlotBanner.orientation = 2;
            gmAdSlotBanner.isExpress = true;
            gmAdSlotBanner.rewardName = null;
            gmAdSlotBanner.rewardAmount = 0;
            gmAdSlotBanner.mediaExtra = null;
            gmAdSlotBanner.creativeId = null;
            gmAdSlotBanner.extraPayload = null;
            gmAdSlotBanner.bidAdm = null;
            gmAdSlotBanner.adType = 0;
            gmAdSlotBanner.adId = null;
            gmAdSlotBanner.ext = null;
            gmAdSlotBanner.status = AdStatus.UNKNOWN;
            gmAdSlotBanner.extraInfo = null;
            gmAdSlotBanner.loadType = 0;
            gmAdSlotBanner.options = mediaExtra;
            AdEvent createAdInfo = GroMoreSdkHelper.createAdInfo(6, 1, codeId);
            bannerShowTask.reportEvent(new ActivationInfo(createAdInfo));
            GroMoreSdk.ensureInit();

            // The load is asynchronous: the wrapper returns before any banner exists, and results
            // reach the AdManager callback built from the task and code id.
            AdManager2.instance.getAdManager().createAdNative(activity).loadBannerExpressAd(gmAdSlotBanner, new AdManager(6, bannerShowTask, codeId));
            return bannerWrapper;
        }
        if (AdTypeResolver.getType(mediationAdRouter) == 5) {
            return AdManager.failWithMessage(mediationAdRouter, adCallbackBase, "Feed container is required.");
        }
        if (AdTypeResolver.getType(mediationAdRouter) == 6) {
            return AdManager.failWithMessage(mediationAdRouter, adCallbackBase, "Draw container is required.");
        }
        adCallbackBase.notifyError(new AdConfig(-9001, 0, "Ad implementation is not connected yet."));
        return new AdWrapper(null, null, null, null);
    }




    /**
     * Hands the same AdCompletion to the timeout runnable and to the result handler, and runs it
     * directly if loading throws, so all three outcomes meet at one gate.
     */
    public final void showAd(Activity activity, AdConfig adConfig, AdShowListener adShowListener) {
        MediationAdRouter mediationAdRouter = new MediationAdRouter(new AdBuilder(adConfig));
        AdViewHolder adViewHolder = (AdViewHolder) this.target;
        // A finishing or destroyed activity skips loading and runs the listener right away.
        boolean shouldLoadBeforeShow = !activity.isFinishing();
        if (shouldLoadBeforeShow) {
            shouldLoadBeforeShow = !activity.isDestroyed();
        }
        // Throws NullPointerException when target is null, even for a finishing activity.
        adViewHolder.getClass();
        if (!shouldLoadBeforeShow) {
            adShowListener.run();
            return;
        }
        AdCompletion completionGate = new AdCompletion(adShowListener);
        AdFlag loadHandle = new AdFlag();
        AtomicBoolean finished = new AtomicBoolean(false);
        TimeoutRunnable timeoutRunnable = new TimeoutRunnable(1, finished, loadHandle, completionGate);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The 5000 ms timeout is posted on the main looper before loading starts; TimeoutHandler
        // keeps the handler and runnable so the catch below can cancel it.
        mainHandler.postDelayed(timeoutRunnable, Math.max(0L, 5000L));
        TimeoutHandler timeoutHandle = new TimeoutHandler(mainHandler, timeoutRunnable);
        try {
            AdResultHandler callback = new AdResultHandler(finished, timeoutHandle, loadHandle, completionGate);
            AdWrapper loadedAd = ((AdManager) source).loadAd(activity, mediationAdRouter, wrapCallback(activity, mediationAdRouter, callback));
            // The handle gets the wrapper only after loadAd returns. If the handle was marked
            // cancelled before then and the ad has not finished, the ad is cancelled here instead.
            loadHandle.ad = loadedAd;
            boolean cancelImmediately = loadHandle.cancelled && !loadedAd.isFinished();
            if (!cancelImmediately) {
                return;
            }
            loadedAd.cancel();
        } catch (Throwable th) {
            timeoutHandle.cancel();
            AdFlag.release(loadHandle);
            completionGate.run();
        }
    }



    /**
     * Picks one of three states under the provider's lock and acts on it after releasing the lock.
     * State 1 only queues the callback, state 2 reports success at once because the runtime is
     * ready, and state 3 starts SDK initialisation. State 3 happens only for the caller that first
     * finds initRequested false while the runtime is not ready, and its callback is queued too.
     */
    public void requestInit(InitCallback initCallback) {
        AdConfigProvider provider = (AdConfigProvider) this.source;
        com.byazt.zh.or adSdkRuntime = AdManager2.sdk;
        boolean ready = adSdkRuntime.qu();

        SdkLogger logger = (SdkLogger) this.target;
        int state = 1;

        synchronized (provider) {
            provider.refresh();
            // While the provider is starting and not yet started, the callback is queued and
            // dispatch is skipped.
            if (!provider.starting || provider.started) {
                provider.dispatch(logger);
                if (ready) {
                    state = 2;
                } else {
                    if (initCallback != null) {
                        provider.pendingCallbacks.add(initCallback);
                    }
                    if (!provider.initRequested) {
                        provider.initRequested = true;
                        state = 3;
                    }
                }
            } else if (initCallback != null) {
                provider.pendingCallbacks.add(initCallback);
            }
        }

        switch (state) {
            case 1:
                break;
            case 2:
                if (initCallback != null) {
                    initCallback.onSuccess();
                    return;
                }
                return;
            // Reached only in state 3: the runtime gets a callback chain of two routers wrapping
            // this loader, and without the global config only a log line is written.
            default:
                MediationAdRouter initCallbackWrapper = new MediationAdRouter(9, this);
                MediationAdRouter finalCallback = new MediationAdRouter(12, initCallbackWrapper);

                if (GlobalHolder.instance == null) {
                    SdkLogger.log("TTAdConfig is null, please exec TTAdSdk.init before TTAdSdk.start.");
                } else {
                    adSdkRuntime.bm(provider.getContext(), GlobalHolder.instance, finalCallback);
                }
        }
    }

    /** Runs a task of the SDK runtime. */
    public void execute(Runnable task) {
        task.run();
    }

    /**
     * Runs the ad requests that waited for the ad switch, on the main thread; each starts the SDK
     * itself if that is still to do.
     */
    public void refresh(Object ignored) {
        AdConfigProvider provider = (AdConfigProvider) source;
        ArrayList<Object> waiting;
        synchronized (provider) {
            // The queue is copied and cleared under the lock and run outside it, so requests added
            // meanwhile wait for the next refresh.
            waiting = new ArrayList<>(provider.pendingRequests);
            provider.pendingRequests.clear();
        }
        for (Object request : waiting) {
            FeedbackDispatcher.runOnMain((Runnable) request);
        }
    }
}

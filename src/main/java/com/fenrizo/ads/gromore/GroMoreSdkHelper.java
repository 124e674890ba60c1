/*
 * Wires one shared AdConfigProvider into process-wide ad SDK objects during static initialization,
 * then drives SDK start-up, readiness checks and feedback submission from them. start stores the
 * application context in that provider and copies the configured interstitial placement into the
 * ad façade's session as its preload slot. It then defers initializeSdk until the provider has
 * answered. initializeSdk refreshes the provider and then either runs an InitTask or reports
 * readiness, turning IllegalStateExceptions into error codes for the callback. submitFeedback
 * checks the request fields in a fixed order before anything is sent.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;

import java.util.Locale;

import unnamed.AdBuilder;
import unnamed.AdConfig2;
import unnamed.AdConfigProvider;
import unnamed.AdEvent;
import unnamed.AdLifecycle;
import unnamed.AdLoader;
import unnamed.AdManager;
import unnamed.AdSession;
import unnamed.AdViewHolder;
import unnamed.AdCallbackAdapter;
import unnamed.RequestData;
import unnamed.AdTypeMapper;
import unnamed.AppContext;
import unnamed.BannerFactory;
import unnamed.CallbackDispatcher;
import unnamed.DelayedExecutor;
import unnamed.DeviceIdProvider2;
import unnamed.ErrorConsumer;
import unnamed.ErrorReporter;
import unnamed.FeedbackRequest;
import unnamed.InitCallback;
import unnamed.InitTask;
import unnamed.MediationAdRouter;
import unnamed.RxUtils;
import unnamed.SdkLogger;
import unnamed.SdkStatus;
import unnamed.StringFormatter;
import unnamed.StringUtils;

public abstract class GroMoreSdkHelper {
    /**
     * Shared by the router, the state holder, the initializer and the builder created below; start
     * writes the context into it under its own monitor, so other readers lock it the same way.
     */
    public static final AdConfigProvider sdkState = new AdConfigProvider();
    public static final AdManager sdkStateHolder;
    public static final AdLoader sdkInitializer;
    public static final BannerFactory initCallbackWrapper;
    public static final AdBuilder sdkCoordinator;
    /**
     * The screens' ad façade: loads and shows ads; its session (AdManager type 4) reuses the
     * interstitial it preloads.
     */
    public static final AdLoader adFacade = new AdLoader(new AdViewHolder(), new AdManager(new AdSession(new RequestData())), null);

    static {
        MediationAdRouter router = new MediationAdRouter(11, sdkState);
        sdkStateHolder = new AdManager(5, sdkState, router);
        SdkStateListener listener = new SdkStateListener(sdkState, router);
        new CallbackDispatcher(4);
        AdLoader loader = new AdLoader();
        loader.source = sdkState;
        loader.extra = listener;
        loader.target = new SdkLogger(26);
        sdkInitializer = loader;
        // sdkInitializer must already be assigned here because the wrapper captures it;
        // initializeSdk later reads it back through initCallbackWrapper.target and expects its
        // source to be sdkState.
        initCallbackWrapper = new BannerFactory(8, sdkInitializer);
        AdBuilder builder = new AdBuilder();
        builder.provider = sdkState;
        builder.eventSink = new BannerFactory(6, sdkState);
        sdkCoordinator = builder;
    }

    /**
     * Refreshes and reads the config inside one lock on the holder's provider, so the value
     * returned matches that refresh; it can be null, which start treats as having no preload slot.
     */
    public static AdConfig2 getConfig() {
        AdConfigProvider provider = (AdConfigProvider) sdkStateHolder.target;
        AdConfig2 config;
        synchronized (provider) {
            provider.refresh();
            config = provider.config;
        }
        return config;
    }

    /**
     * The ad SDK's start at process start: the settings come from the app's context now; the SDK
     * starts once the ad switch has answered, and once it is ready the session preloads its
     * interstitial.
     */
    public static void start(Context context) {
        // The application context is stored rather than the given one, so the static provider does
        // not keep an Activity alive.
        Context appContext = context.getApplicationContext();
        synchronized (sdkState) {
            sdkState.context = appContext;
        }
        AdConfig2 config = getConfig();
        String preloadSlot = config != null ? config.placements.interstitial : null;
        AdManager session = (AdManager) adFacade.source;
        ((AdSession) session.target).request.preloadSlotId = preloadSlot;
        // The SDK start runs only once sdkState answers; the callback adapter carries the
        // session's extra, the app context and the same slot, so the interstitial is preloaded
        // after readiness.
        sdkState.runWhenAnswered(() -> initializeSdk(new AdCallbackAdapter(1, new AdLoader(session.extra, appContext, preloadSlot))));
    }

    /**
     * Buckets the event type: toIndex results 4, 5, 8 and 9 give category 1, 7 and 11 give 2, 10
     * gives 3, and any other index gives 4; for example an index of 11 yields category 2.
     */
    public static AdEvent createAdInfo(int adKind, int eventType, String codeId) {
        AdEvent event = new AdEvent(adKind, eventType);
        event.codeId = codeId;
        int category;
        switch (AdTypeMapper.toIndex(eventType)) {
            case 4:
            case 5:
            case 8:
            case 9:
                category = 1;
                break;
            case 7:
            case 11:
                category = 2;
                break;
            case 10:
                category = 3;
                break;
            default:
                category = 4;
                break;
        }
        event.category = category;
        return event;
    }

    public static void initializeSdk(InitCallback callback) {
        BannerFactory wrapper = initCallbackWrapper;
        // Errors are reported through this wrapper's target, while the already-ready path below
        // calls the raw callback directly.
        DelayedExecutor guarded = new DelayedExecutor(7, callback);
        AdLoader loader = (AdLoader) wrapper.target;
        try {
            AdConfigProvider provider = (AdConfigProvider) loader.source;
            synchronized (provider) {
                provider.refresh();
            }
            AdConfigProvider state = (AdConfigProvider) loader.source;
            boolean needsInit;
            synchronized (state) {
                // Both flags are read under the provider's lock so they are seen together; enabled
                // but not yet initialized starts an InitTask in mode 0 and returns.
                needsInit = state.enabled && !state.initialized;
            }
            if (needsInit) {
                loader.execute(new InitTask(loader, guarded, 0));
                return;
            }
            ((AdConfigProvider) loader.source).checkReady();
        } catch (IllegalStateException e) {
            // Only the exact message "Ads are disabled." maps to -2; every other
            // IllegalStateException maps to -1, and a null message is replaced by a default text.
            int code = "Ads are disabled.".equals(e.getMessage()) ? -2 : -1;
            String message = StringFormatter.nonNullOr(e.getMessage(), "GroMore SDK is not initialized.");
            ((InitCallback) guarded.target).onError(code, message);
            return;
        }
        // After checkReady passes, a ready SDK succeeds at once; otherwise an InitTask in mode 1
        // is queued on the loader.
        if (SdkStatus.INSTANCE.isReady()) {
            callback.onSuccess();
            return;
        }
        loader.execute(new InitTask(loader, guarded, 1));
    }

    public static void submitFeedback(Context context, FeedbackRequest request, AdLifecycle callback) {
        // A null context, or one without an application context, fails with code -1 before any
        // validation.
        Context appCtx = context != null ? context.getApplicationContext() : null;
        if (appCtx == null) {
            FeedbackDispatcher.failFeedback(callback, -1, "context == null");
            return;
        }
        AppContext appInfo = AppContext.createDefault(appCtx, true);
        AdConfig2 config = (AdConfig2) appInfo.config;
        String packageName = appInfo.packageName;
        String channel = appInfo.channel;
        // Checks run in the order package name, channel, content, content length, ad issue length,
        // and the first failure wins; for example a blank channel fails with "channel is
        // required".
        String normalizedPackage = StringUtils.nullIfBlank(packageName);
        FeedbackValidation validation;
        if (normalizedPackage == null) {
            validation = FeedbackValidation.failure("packageName is required");
        } else {
            String normalizedChannel = StringUtils.nullIfBlank(channel);
            if (normalizedChannel == null) {
                validation = FeedbackValidation.failure("channel is required");
            } else {
                String lowerChannel = normalizedChannel.toLowerCase(Locale.US);
                String content = StringUtils.nullIfBlank(request.content);
                if (content == null) {
                    validation = FeedbackValidation.failure("feedbackContent is required");
                } else if (content.length() > 500) {
                    // The 500-character limit applies to the normalized value, so 501 characters
                    // fails; a blank adIssue is simply sent as null.
                    validation = FeedbackValidation.failure("feedbackContent must be <= 500 characters");
                } else {
                    String adIssue = StringUtils.nullIfBlank(request.adIssue);
                    if (adIssue != null && adIssue.length() > 500) {
                        validation = FeedbackValidation.failure("adIssue must be <= 500 characters");
                    } else {
                        String contact = StringUtils.nullIfBlank(request.contact);
                        String deviceId = null;
                        try {
                            // The device id comes from the provider first, and from
                            // DeviceIdProvider2 only when app ids are enabled; any Throwable
                            // leaves it null so feedback is still sent.
                            String resolved = StringUtils.nullIfBlank(((AdConfigProvider) sdkStateHolder.target).resolveDeviceId(config));
                            if (resolved == null) {
                                if (!appInfo.idsEnabled) {
                                    resolved = null;
                                } else {
                                    resolved = StringUtils.nullIfBlank(DeviceIdProvider2.getDeviceId(appInfo.context));
                                }
                            }
                            deviceId = StringUtils.nullIfBlank(resolved);
                        } catch (Throwable ignored) {
                        }
                        GroMoreFeedbackApi.FeedbackPayload body = new GroMoreFeedbackApi.FeedbackPayload(normalizedPackage, lowerChannel, content, deviceId, contact, adIssue);
                        validation = new FeedbackValidation(null, body);
                    }
                }
            }
        }
        GroMoreFeedbackApi.FeedbackPayload payload = validation.payload;
        String error = validation.error;
        if (error != null) {
            FeedbackDispatcher.failFeedback(callback, -1, error);
            return;
        }
        String endpoint = new unnamed.ApiUrlBuilder(appInfo).buildUrl(null, "/api/client/feedback/submit");
        "Submit feedback. endpoint=".concat(unnamed.ErrorReporter.sanitize(endpoint));
        unnamed.ErrorReporter.logConfig(config);
        unnamed.ErrorReporter.logConfig(config);
        // Submission is asynchronous and retried per the SdkLogger(23) policy; the caller's
        // callback hears the outcome only through the response and error consumers.
        RxUtils.subscribe(RxUtils.wrap(FeedbackDispatcher.feedbackApi.submitFeedback(endpoint, payload).retry(new SdkLogger(23))), new ApiResponseConsumer(2, config, callback), new ErrorConsumer(1, callback));
    }
}

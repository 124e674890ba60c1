/*
 * Holds one of several roles picked at construction. The int type and the two untyped fields
 * target and extra carry that role's state, and each method casts those fields to the classes its
 * role expects. The roles cover routing mediation ad requests by ad kind, passing reward and
 * banner load results to an AdTask's delegate, and sizing and padding an extended floating action
 * button. They also cover handing stored bounds to window-inset handling and finishing an OkHttp
 * WebSocket upgrade by negotiating the Sec-WebSocket-Extensions response header. A process-wide
 * instance is built lazily with double-checked locking, and feature flags parsed from JSON are
 * read back by key.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Preconditions;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.adsdk.mediation.FullScreenAd;
import com.autonavi.base.ae.gmap.gesture.EAMapPlatformGestureInfo;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.fenrizo.ads.gromore.GroMoreSdkHelper;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketExtensions;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class AdManager implements AdTask2, SizeProvider, PaddingProvider, Callback, OnApplyWindowInsetsListener, RewardLoadListener, BannerLoadListener {
    /**
     * Lazily created shared instance, declared volatile so that the unlocked read in getInstance
     * sees a fully constructed object when another thread built it.
     */
    public static volatile AdManager instance;
    /**
     * Role tag. Of the methods here, only onLoadFailed reads it: 6 is handled as a banner and any
     * other value as a reward.
     */
    public final int type;
    /**
     * Primary role state, cast per method: the AdTask for load callbacks, the BannerFactory for
     * sizing, the session for loadAd, the listener for insets, or the WebSocketConnection for the
     * OkHttp callback.
     */
    public Object target;
    /**
     * Secondary role state: the slot string for failure events, the button for sizing, the preload
     * cache for loadAd, the initial bounds for insets, or the Request for the WebSocket.
     */
    public Object extra;
    /**
     * Builds the shared type 0 instance. It keeps the application context instead of the passed
     * context, so the singleton does not hold on to the Activity that is passed in.
     */
    public AdManager(Context context) {
        this.type = 0;

        Context appContext = context.getApplicationContext();

        this.target = appContext;
        this.extra = Wrapper.wrap(Encoder.transform("RYW1hcF9kZXZpY2VfYWRpdQ"));
    }

    /**
     * Double-checked locking: the first null check skips the lock once the instance exists, and
     * the second check under the lock stops two threads that both saw null from each building one.
     * The context passed on any later call is ignored.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Reports error code -9002 with the given message, then returns a wrapper whose four parts are
     * null, so callers still get a non-null object for missing-container cases.
     */
    public static AdWrapper failWithMessage(MediationAdRouter router, AdCallbackWrapper callback, String message) {
        callback.notifyError(new AdConfig(-9002, 0, message));
        return new AdWrapper(null, null, null, null);
    }

    /**
     * Ties a 5000 ms main-thread timeout to SDK initialization. The timeout task and the init
     * callback receive the same finished flag, and the callback also gets the handler and the
     * timeout task. onReady is handed only to the init callback and is not run here.
     */
    public static void runWithTimeout(AdWrapper wrapper, AdBinder binder, Runnable onReady) {
        Handler handler = new Handler(Looper.getMainLooper());
        AtomicBoolean finished = new AtomicBoolean(false);
        TimeoutRunnable timeoutTask = new TimeoutRunnable(4, wrapper, finished, binder);
        handler.postDelayed(timeoutTask, 5000L);
        GroMoreSdkHelper.initializeSdk(
                new SplashInitCallback(finished, handler, timeoutTask, wrapper, onReady, binder)
        );
    }

    /**
     * A null config returns before anything is stored and before the extra flag is set. Otherwise
     * the three flags are parsed from strings and put under feature_* keys, with mvt parsed using
     * true as the second argument and gltf and terrain using false. The extra flag is set to true
     * only after all three puts.
     */
    public void applyFeatureConfig(JSONObject config) {
        ConcurrentHashMap features = (ConcurrentHashMap)this.target;
        if (null == config) {
            return;
        }
        String mvtValue = config.optString("mvt_able");
        FeatureParser.parse(mvtValue, true);
        features.put("feature_mvt", FeatureParser.parse(mvtValue, true));
        features.put("feature_gltf", FeatureParser.parse(config.optString("gltf_able"), false));
        features.put("feature_terrain", FeatureParser.parse(config.optString("terrain_able"), false));
        ((AtomicBoolean)this.extra).set(true);
    }

    /**
     * A key that was never stored reads as false, so a feature stays off until applyFeatureConfig
     * has put it.
     */
    public boolean isFeatureEnabled(String key) {
        ConcurrentHashMap features = (ConcurrentHashMap)this.target;
        if (features.containsKey(key)) {
            return (Boolean)features.get(key);
        } else {
            return false;
        }
    }

    /**
     * Passes a load failure to the task's delegate and then reports an event built from extra's
     * slot string. The message is first passed through orDefault with a fixed fallback text. Type
     * 6 builds the event with kind 6, and any other type builds it with kind 2; both use 12 as the
     * second argument.
     */
    @Override
    public void onLoadFailed(int code, String message) {
        switch (this.type) {
            case 6: {
                String bannerMessage = GroMoreSdk.orDefault(message, "Banner load failed.");
                AdTask bannerTask = (AdTask) target;
                BannerCallback bannerCallback = (BannerCallback) bannerTask.delegate;

                // The listener hears the failure before the event is reported, and it gets the
                // same code and message that are copied into the event.
                bannerCallback.onError(code, bannerMessage);
                AdEvent bannerInfo = GroMoreSdkHelper.createAdInfo(6, 12, (String) extra);
                bannerInfo.errorCode = code;
                bannerInfo.errorMessage = bannerMessage;

                ActivationInfo bannerActivationInfo = new ActivationInfo(bannerInfo);
                bannerTask.reportEvent(bannerActivationInfo);
                return;
            }
            default: {
                // Every type other than 6 takes this reward path, so the task's delegate must be
                // an AdViewHolder.
                String rewardMessage = GroMoreSdk.orDefault(message, "Reward load failed.");
                AdTask rewardTask = (AdTask) target;
                AdViewHolder listener = (AdViewHolder) rewardTask.delegate;
                listener.reportError(code, rewardMessage);

                AdEvent rewardInfo = GroMoreSdkHelper.createAdInfo(2, 12, (String) extra);
                rewardInfo.errorCode = code;
                rewardInfo.errorMessage = rewardMessage;

                ActivationInfo activationInfo = new ActivationInfo(rewardInfo);
                rewardTask.reportEvent(activationInfo);
                return;
            }
        }
    }

    /** Type 7: the reward ad loaded; it goes to the task, and its listener hears it. */
    @Override
    public void onRewardAdLoaded(com.byazt.kwh.LoadedRewardAd ad) {
        // The ad is stored on the task before the listener is notified, so whatever the listener
        // does in onLoaded already finds the ad in the task's target.
        AdTask rewardTask = (AdTask) target;
        rewardTask.target = ad;
        ((AdViewHolder) rewardTask.delegate).onLoaded();
    }

    /** Type 7: the reward ad is ready to show. */
    @Override
    public void onRewardAdCached(com.byazt.kwh.LoadedRewardAd ad) {
        ((AdViewHolder) ((AdTask) target).delegate).onReady();
    }

    /** Type 6: the banner loaded; it goes to the task, and its listener hears it. */
    @Override
    public void onBannerAdLoaded(com.byazt.kwh.c ad) {
        // As with the reward ad, the banner is stored before notifying, so the delegate's onLoaded
        // can read it from the task.
        AdTask bannerTask = (AdTask) target;
        bannerTask.target = ad;
        ((BannerCallback) bannerTask.delegate).onLoaded();
    }

    /**
     * Fills the parent's width. The height is the button's recorded originalHeight, except that 0
     * becomes WRAP_CONTENT.
     */
    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        ExtendedFabHost button = (ExtendedFabHost)this.extra;
        int originalHeight = button.originalHeight;
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, originalHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : originalHeight);
    }

    /**
     * When originalHeight is MATCH_PARENT, the height is the parent's height minus its top and
     * bottom padding and the button's vertical margins. For example, a parent of 600 px with
     * padding 16+16 and margins 8+8 gives 600-32-16 = 552. The host's measured height is used
     * instead when the parent is not a View or wraps its content.
     */
    @Override
    public int getHeight() {
        View hostView = (ExtendedFloatingActionButton) ((BannerFactory)this.target).view;
        ExtendedFabHost button = (ExtendedFabHost)this.extra;
        int originalHeight = button.originalHeight;
        if (originalHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            if (!(button.getParent() instanceof View)) {
                return hostView.getMeasuredHeight();
            }

            View parent = (View)button.getParent();
            ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
            // A parent that wraps its content takes its height from its children, so its height
            // cannot serve as the limit, and the measured height is returned.
            if (parentParams != null && parentParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return hostView.getMeasuredHeight();
            }

            int padding = parent.getPaddingTop() + parent.getPaddingBottom();
            int margins = 0;
            if (button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)button.getLayoutParams();
                if (marginParams != null) {
                    margins = marginParams.topMargin + marginParams.bottomMargin;
                }
            }

            return parent.getHeight() - margins - padding;
        } else {
            // A fixed height is returned as is. Both 0 and WRAP_CONTENT fall back to the host
            // view's measured height.
            return originalHeight != 0 && originalHeight != ViewGroup.LayoutParams.WRAP_CONTENT ? originalHeight : hostView.getMeasuredHeight();
        }
    }

    /**
     * The end and start padding come from the extended-state values recorded on the button, not
     * from the view's current padding.
     */
    @Override
    public int getPaddingEnd() {
        return ((ExtendedFabHost)this.extra).extendedPaddingEnd;
    }

    @Override
    public int getPaddingStart() {
        return ((ExtendedFabHost)this.extra).extendedPaddingStart;
    }

    /**
     * Applies the MATCH_PARENT rule of getHeight horizontally, with no check of a recorded width.
     * For example, a parent 1080 px wide with padding 24+24 and margins 16+16 gives 1080-48-32 =
     * 1000. The BannerFactory's own width is returned when the parent is not a View or wraps its
     * width.
     */
    @Override
    public int getWidth() {
        BannerFactory wrapSize = (BannerFactory)this.target;
        View button = (ExtendedFloatingActionButton)this.extra;
        if (!(button.getParent() instanceof View)) {
            return wrapSize.getWidth();
        }
        View parent = (View)button.getParent();
        ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
        if (parentParams != null && parentParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return wrapSize.getWidth();
        }

        int padding = parent.getPaddingLeft() + parent.getPaddingRight();
        int margins = 0;
        if (button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)button.getLayoutParams();
            if (marginParams != null) {
                margins = marginParams.leftMargin + marginParams.rightMargin;
            }
        }

        return parent.getWidth() - margins - padding;
    }

    /**
     * Chooses a path by the router's resolved ad type: 1 splash, 2 reward, 3 full-screen load with
     * preload reuse, 4 to 6 fail with a container error, and anything else fails with -9001. Type
     * 3 with no activity logs and returns null without calling back.
     */
    public AdWrapper loadAd(Activity activity, MediationAdRouter router, AdCallbackWrapper callback) {
        int adType = AdTypeResolver.getType(router);
        // 开屏广告
        if (adType == 1) {
            ViewGroup container = null;
            View content;
            // The container is the activity's content root. With no activity, or a root that is
            // not a ViewGroup, splash fails through the -9002 container error.
            if (activity != null && (content = activity.findViewById(android.R.id.content)) instanceof ViewGroup) {
                container = (ViewGroup) content;
            }
            if (container == null) {
                return failWithMessage(router, callback, "Splash container is required.");
            } else if (activity != null) {
                final AdLifecycle lifecycle = new AdLifecycle(6);
                final AdWrapper wrapper = new AdWrapper(lifecycle, null, null, null);

                // The caller's callback and the router are wrapped in a binder, and that binder is
                // wrapped together with the returned wrapper. Both the load runnable and the
                // timeout receive this outer binder.
                AdBinder resultBinder = new AdBinder(1, callback, router);
                AdBinder wrapperBinder = new AdBinder(0, wrapper, resultBinder);

                Runnable splashTask = new AdLoadRunnable(lifecycle, activity, container, router, wrapperBinder, 0);
                // Returns at once: splashTask is handed to the SDK init callback and is not run
                // here.
                runWithTimeout(wrapper, wrapperBinder, splashTask);
                return wrapper;
            } else {
                SdkLogger.log("activity == null");
                return null;
            }
        }
        // 激励视频
        if (AdTypeResolver.getType(router) == 2) {
            final TaggedCallbackAdapter adapter = new TaggedCallbackAdapter();
            AdWrapper wrapper = new AdWrapper(null, adapter, null, null);
            String slotId = AdTypeResolver.getSlotId(router);
            Handler handler = new Handler(Looper.getMainLooper());
            AtomicBoolean finished = new AtomicBoolean(false);
            // The timeout task and the main handler are given to AdLoader rather than posted here.
            // The slot listener gets a separate AtomicBoolean from the timeout's finished flag.
            TimeoutRunnable timeoutTask = new TimeoutRunnable(5, finished, wrapper, activity);
            AdLoader loader = new AdLoader(false, wrapper, handler, timeoutTask);
            AdSlotListener slotListener = new AdSlotListener(loader, router, callback, new AtomicBoolean(false));
            adapter.loadRewardAd(activity, slotId, slotListener);
            return wrapper;
        }

        if (AdTypeResolver.getType(router) == 3) {
            if (activity != null) {
                // In this role, extra is the single-entry preload cache, whose target holds the
                // PreloadedAd, and target is the session that carries the configured preload slot
                // id.
                MediationAdRouter cache = (MediationAdRouter)this.extra;
                String slotId = AdTypeResolver.getSlotId(router);
                AdSession session = (AdSession)this.target;
                RequestData requestData = null;
                String preloadSlotId = null;

                if (session != null) {
                    requestData = session.request;
                }

                if (requestData != null) {
                    preloadSlotId = requestData.preloadSlotId;
                }

                // Only a configured, non-placeholder id may reuse the preloaded ad
                String preloadId = preloadSlotId != null ? preloadSlotId.trim() : null;
                // Blank ids and ids starting with "YOUR_" are treated as unset. For example, "  "
                // and "YOUR_SLOT" both disable reuse, while " ab12 " trims to "ab12".
                if (preloadId != null && preloadId.isEmpty()) {
                    preloadId = null;
                }
                if (preloadId != null && preloadId.startsWith("YOUR_")) {
                    preloadId = null;
                }

                TaggedCallbackAdapter adapter = null;
                if (preloadId != null) {
                    String requestedId = slotId != null ? slotId.trim() : null;
                    if (requestedId != null && requestedId.isEmpty()) {
                        requestedId = null;
                    }
                    // A request without its own slot id may take the preloaded ad, while a request
                    // for a different id never does.
                    if (requestedId == null || requestedId.equals(preloadId)) {
                        TaggedCallbackAdapter expired = null;
                        // Taking the entry under the cache lock makes it single-use, because it is
                        // marked consumed and cleared in the same step, so two concurrent loads
                        // cannot both take it. An entry qualifies only for the same slot, once
                        // loaded and not yet consumed.
                        synchronized (cache) {
                            PreloadedAd entry = (PreloadedAd) cache.target;
                            if (entry != null && entry.slotId.equals(preloadId) && !entry.consumed && entry.loaded) {
                                // An entry 3,300,000 ms (55 minutes) old or older is still removed
                                // from the cache, but its adapter goes to cleanup instead of being
                                // reused.
                                boolean outdated = System.currentTimeMillis() - entry.loadTime >= 3300000L;
                                entry.consumed = true;
                                if (outdated) {
                                    expired = entry.adapter;
                                } else {
                                    adapter = entry.adapter;
                                }
                                cache.target = null;
                            }
                        }
                        // The expired ad is destroyed outside the lock, and any throwable is
                        // swallowed, so cleanup cannot stop the fallback to a fresh load below.
                        if (expired != null) {
                            try {
                                AdTask expiredTask = (AdTask) ((MediationAdRouter) expired.target).target;
                                FullScreenAd loadedAd = (FullScreenAd) expiredTask.target;
                                if (loadedAd != null && loadedAd.getMediationManager() != null) {
                                    loadedAd.getMediationManager().destroy();
                                }
                                expiredTask.target = null;
                                expiredTask.extra = null;
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }

                // Reuse path: the new TaskCallback replaces the task's delegate, so callbacks from
                // the preloaded ad reach this request's listener. readyTask is posted to the main
                // thread instead of loading again.
                if (adapter != null) {
                    AdWrapper wrapper = new AdWrapper(null, null, adapter, null);
                    ActivityCallback activityCallback = new ActivityCallback(wrapper, activity, false);
                    InterstitialListener listener = new InterstitialListener(activityCallback, callback, router);
                    AtomicBoolean shown = new AtomicBoolean(false);
                    TaskCallback taskCallback = new TaskCallback(this, listener, shown, activity);
                    AdTask task = (AdTask) ((MediationAdRouter) adapter.target).target;
                    task.delegate = taskCallback;
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    Runnable readyTask = new TaskRunnable2(4, wrapper, taskCallback);
                    mainHandler.post(readyTask);

                    return wrapper;
                } else {
                    // No usable preload, so a fresh router and adapter are built and a full-screen
                    // load for the requested slot starts through the router's AdTask.
                    MediationAdRouter newRouter = new MediationAdRouter();
                    TaggedCallbackAdapter newAdapter = new TaggedCallbackAdapter(6, newRouter);
                    AdWrapper wrapper = new AdWrapper(null, null, newAdapter, null);
                    String requestSlotId = AdTypeResolver.getSlotId(router);
                    ActivityCallback activityCallback = new ActivityCallback(wrapper, activity, false);
                    InterstitialListener listener = new InterstitialListener(activityCallback, callback, router);
                    AtomicBoolean shown = new AtomicBoolean(false);
                    TaskCallback taskCallback = new TaskCallback(this, listener, shown, activity);
                    AdTask task = (AdTask) newRouter.target;
                    task.loadFullScreenAd(activity, requestSlotId, taskCallback);
                    return wrapper;
                }

            } else {
                SdkLogger.log("activity == null");
                return null;
            }
        }
        // These container-based kinds cannot be served by this method and get the -9002 error with
        // a kind-specific message.
        if (AdTypeResolver.getType(router) == 4) {
            return failWithMessage(router, callback, "Banner container is required.");
        } else if (AdTypeResolver.getType(router) == 5) {
            return failWithMessage(router, callback, "Feed container is required.");
        } else if (AdTypeResolver.getType(router) == 6) {
            return failWithMessage(router, callback, "Draw container is required.");
        } else {
            // Any unrecognised type gets -9001 and a wrapper with no parts.
            callback.notifyError(new AdConfig(-9001, 0, "Ad implementation is not connected yet."));
            return new AdWrapper(null, null, null, null);
        }
    }

    /**
     * Each call passes a fresh copy of the stored bounds, so the listener can change its copy
     * without altering the baseline kept in extra.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        InsetsListener listener = (InsetsListener)this.target;
        RectBounds initial = (RectBounds)this.extra;
        RectBounds copy = new RectBounds();
        copy.left = initial.left;
        copy.top = initial.top;
        copy.right = initial.right;
        copy.bottom = initial.bottom;
        return listener.onApplyWindowInsets(view, insets, copy);
    }

    /**
     * The call failed before any response arrived, so the socket fails with no response attached.
     */
    @Override
    public void onFailure(Call call, IOException e) {

        WebSocketConnection webSocketConnection = (WebSocketConnection) target;
        webSocketConnection.fail(e, (Response)null);
    }

    /**
     * Finishes the upgrade in this order: attach the response, get the streams, and parse
     * permessage-deflate options from the headers. If the options are not acceptable it closes
     * with 1010, and then it builds the reader and writer, reports onOpen and enters the read
     * loop.
     */
    @Override
    public void onResponse(Call call, Response response) {
        Exchange exchange = response.exchange();
        RealWebSocket.Streams streams;

        try {
            WebSocketConnection socketConnection = (WebSocketConnection)this.target;
            socketConnection.attach(response, exchange);
            streams = exchange.newWebSocketStreams();
        } catch (IOException e) {
            ((WebSocketConnection)this.target).fail(e, response);
            // If attach or stream setup throws, the socket fails with this response, the response
            // is closed, and the exchange is ended with bodyComplete when one exists. Nothing
            // after that runs.
            Util.closeQuietly(response);
            if (exchange != null) {
                exchange.bodyComplete(-1L, true, true, null);
            }
            return;
        }

        // Each flag and bit count is expected at most once. Any repeat, unknown name or bad value
        // sets unexpectedValues rather than stopping the parse.
        boolean perMessageDeflate = false;
        boolean clientNoContextTakeover = false;
        boolean serverNoContextTakeover = false;
        boolean unexpectedValues = false;
        Integer clientMaxWindowBits = null;
        Integer serverMaxWindowBits = null;
        Headers headers = response.headers();

        int headerCount = headers.size();

        Integer parsedBits;
        // Header names are compared without regard to case, and each Sec-WebSocket-Extensions
        // header is parsed, so options spread over several headers add up.
        for (int i = 0; i < headerCount; i++) {
            String headerName = headers.name(i);
            if (StringsKt.equals
                    (headerName, "Sec-WebSocket-Extensions", true)) {
                String headerValue = headers.value(i);

                // Each pass takes one comma-separated extension, whose name ends at the first ';'
                // or the comma. For example, "permessage-deflate; client_max_window_bits=10,
                // x-foo" yields permessage-deflate with one parameter, then x-foo, which is
                // flagged.
                for (int currentOffset = 0; currentOffset < headerValue.length();) {
                    int extensionEnd = Util.delimiterOffset(headerValue, ',', currentOffset, headerValue.length());
                    int nameEnd = Util.delimiterOffset
                            (headerValue, ';', currentOffset, extensionEnd);
                    int extensionStart = Util.indexOfFirstNonAsciiWhitespace(headerValue, currentOffset, nameEnd);
                    String extensionName = headerValue.substring
                            (extensionStart, Util.indexOfLastNonAsciiWhitespace(headerValue, extensionStart, nameEnd));
                    currentOffset = nameEnd + 1;
                    if (!extensionName.equalsIgnoreCase("permessage-deflate")) {
                        unexpectedValues = true;
                    } else {
                        // A second permessage-deflate entry is flagged, but its parameters are
                        // still read and can overwrite the earlier values.
                        if (perMessageDeflate) {
                            unexpectedValues = true;
                        }
                        // Parameters run from after the name up to the comma. Each one is either a
                        // bare name or name=value, split at the first '='.
                        while (currentOffset < extensionEnd) {
                            int parameterEnd = Util.delimiterOffset(headerValue, ';', currentOffset, extensionEnd);
                            int equalsPos = Util.delimiterOffset(headerValue, '=', currentOffset, parameterEnd);
                            int nameStart = Util.indexOfFirstNonAsciiWhitespace(headerValue, currentOffset, equalsPos);
                            String name = headerValue.substring(nameStart, Util.indexOfLastNonAsciiWhitespace(headerValue, nameStart, equalsPos));
                            String parameter;
                            // A value exists only when '=' falls inside this parameter. For
                            // example, server_max_window_bits="12" gives 12 once the quotes are
                            // stripped.
                            if (equalsPos < parameterEnd) {
                                equalsPos++;
                                int valueStart = Util.indexOfFirstNonAsciiWhitespace(headerValue, equalsPos, parameterEnd);
                                parameter = headerValue.substring(valueStart, Util.indexOfLastNonAsciiWhitespace(headerValue, valueStart, parameterEnd));
                                // Strip surrounding quotes from a quoted value
                                if (parameter.length() >= 2 && StringsKt.startsWith(parameter, "\"", false) && StringsKt.endsWith(parameter, "\"", false)) {
                                    parameter = StringsKt.removeSurrounding(parameter, "\"");
                                }
                            } else {
                                parameter = null;
                            }

                            // Steps past the ';', or past the comma, which ends this loop.
                            currentOffset = parameterEnd + 1;
                            // A window-bits option must appear once with an integer value. A
                            // missing or non-numeric value leaves the field null and flags the
                            // header.
                            if (name.equalsIgnoreCase("client_max_window_bits")) {
                                if (clientMaxWindowBits != null) {
                                    unexpectedValues = true;
                                }

                                parsedBits = null;
                                if (parameter != null) {
                                    parsedBits = StringsKt.toIntOrNull(parameter);
                                }

                                clientMaxWindowBits = parsedBits;
                                if (parsedBits != null) {
                                    continue;
                                }

                                unexpectedValues = true;
                                continue;
                            }

                            // The no-takeover options take no value. A value or a repeat flags the
                            // header, but the option is still set.
                            if (name.equalsIgnoreCase("client_no_context_takeover")) {
                                if (clientNoContextTakeover) {
                                    unexpectedValues = true;
                                }

                                if (parameter != null) {
                                    unexpectedValues = true;
                                }

                                clientNoContextTakeover = true;
                                continue;
                            }

                            if (name.equalsIgnoreCase("server_max_window_bits")) {
                                if (serverMaxWindowBits != null) {
                                    unexpectedValues = true;
                                }

                                parsedBits = null;
                                if (parameter != null) {
                                    parsedBits = StringsKt.toIntOrNull(parameter);
                                }

                                serverMaxWindowBits = parsedBits;
                                if (parsedBits != null) {
                                    continue;
                                }

                                unexpectedValues = true;
                                continue;
                            }

                            if (name.equalsIgnoreCase("server_no_context_takeover")) {
                                if (serverNoContextTakeover) {
                                    unexpectedValues = true;
                                }

                                if (parameter != null) {
                                    unexpectedValues = true;
                                }

                                serverNoContextTakeover = true;
                                continue;
                            }

                            // Any other parameter name is flagged.
                            unexpectedValues = true;
                        }

                        // Set only after the parameters are read, so a later permessage-deflate
                        // entry sees it and is flagged as a repeat.
                        perMessageDeflate = true;
                    }
                }
            }
        }

        // The extensions are stored on the connection even when the check below rejects them.
        WebSocketExtensions extensions = new WebSocketExtensions(
                perMessageDeflate, clientMaxWindowBits, clientNoContextTakeover, serverMaxWindowBits, serverNoContextTakeover, unexpectedValues);
        ((WebSocketConnection)this.target).extensions = extensions;
        // Accepted only if nothing was flagged, no client window size was given, and any server
        // window size lies in 8 to 15. For example, server_max_window_bits=12 passes, while =16 or
        // any client_max_window_bits leads to close code 1010.
        boolean valid = false;
        if (!unexpectedValues && clientMaxWindowBits == null) {
            if (serverMaxWindowBits == null) {
                valid = true;
            } else {
                int serverBits = serverMaxWindowBits;
                valid = 8 <= serverBits && serverBits <= 15;
            }
        }
        if (!valid) {
            WebSocketConnection socketConnection = (WebSocketConnection)this.target;
            // The queue is cleared and the close is requested while holding the connection's lock.
            synchronized (socketConnection) {
                socketConnection.messageQueue.clear();
                socketConnection.close(1010, "unexpected Sec-WebSocket-Extensions in response header");
            }
        }

        try {
            Request request = (Request)this.extra;
            // The connection name is made from OkHttp's user agent, " WebSocket " and the redacted
            // request URL.
            String connectionName = Util.userAgent + " WebSocket " + request.url().redact();
            ((WebSocketConnection)this.target).initReaderAndWriter(connectionName, streams);
            WebSocketConnection connection = (WebSocketConnection)this.target;
            // The listener gets onOpen before loopReader starts. Any exception in this block fails
            // the socket with no response.
            connection.listener.onOpen(connection, response);
            ((WebSocketConnection)this.target).loopReader();
        } catch (Exception e) {
            ((WebSocketConnection)this.target).fail(e, (Response)null);
        }
    }

    /**
     * General constructor: a role tag plus its two state objects, used for roles such as the type
     * 6 banner and type 7 reward load callbacks.
     */
    public AdManager(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Leaves target and extra null, so any method that casts them cannot be used until they are
     * set.
     */
    public AdManager(int type) {
        this.type = type;
    }

    /**
     * Type 10: keeps the gesture host in extra and a new platform gesture info object in target.
     */
    public AdManager(GestureHost host) {
        this.type = 10;
        this.extra = host;
        this.target = new EAMapPlatformGestureInfo();
    }

    /**
     * Type 3: the sizing role read by createLayoutParams, getHeight, getWidth and the padding
     * getters.
     */
    public AdManager(ExtendedFabHost button, BannerFactory wrapSize) {
        this.type = 3;
        this.extra = button;
        this.target = wrapSize;
    }

    /**
     * Type 4: the role used by loadAd for type 3 ads. The new router tagged 7 becomes the
     * single-entry preload cache that loadAd locks on.
     */
    public AdManager(AdSession session) {
        this.type = 4;
        MediationAdRouter cache = new MediationAdRouter(7);
        this.target = session;
        this.extra = cache;
    }

    /**
     * Type 2: holds a lower and an upper bound. checkArgument throws IllegalArgumentException when
     * lower.value exceeds upper.value, and equal values are allowed.
     */
    public AdManager(Bounds lower, Bounds upper) {
        this.type = 2;
        Preconditions.checkArgument(lower.value <= upper.value);
        this.target = lower;
        this.extra = upper;
    }
}

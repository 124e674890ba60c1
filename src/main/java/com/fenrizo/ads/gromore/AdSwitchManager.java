/*
 * Fetches the ad switch state from the server and applies it to the ad runtime and to the app's
 * dynamic launcher shortcuts. requestAdSwitch first applies a result built from false, false and
 * no state. It then either starts a thread running SwitchTask to obtain an OAID or calls
 * sendAdSwitchRequest directly. sendAdSwitchRequest validates the locators, builds the query and
 * subscribes ApiResponseConsumer kind 1 and ErrorHandler. Validation failures and responses end in
 * failAdSwitch or applyAdSwitch, followed by deliverCallback. applyAdSwitch shares state through
 * ShortcutState, ShortcutGuard and the "managed_system_ids" preference, reading each under its own
 * lock or inside a try block.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActivationInfo;
import unnamed.AdConfigProvider;
import unnamed.AdLifecycle;
import unnamed.AdLoader;
import unnamed.AdManager;
import unnamed.AdCacheUtils;
import unnamed.AdConfig2;
import unnamed.AdSwitchParams;
import unnamed.AdSwitchResult;
import unnamed.ApiFactory;
import unnamed.CallbackDispatcher;
import unnamed.ApiUrlBuilder;
import unnamed.AppContext;
import unnamed.DeviceInfo;
import unnamed.ErrorHandler;
import unnamed.ErrorReporter;
import unnamed.GeoSearchHelper;
import unnamed.NotifyRunnable;
import unnamed.OaidChangeNotifier;
import unnamed.RequestHandle;
import unnamed.RxUtils;
import unnamed.SdkLogger;
import unnamed.ShortcutCompat;
import unnamed.ShortcutFailure;
import unnamed.ShortcutGuard;
import unnamed.ShortcutOutcome;
import unnamed.ShortcutRegistry;
import unnamed.ShortcutState;
import unnamed.StringUtils;
import unnamed.TaskRunnable;

/**
 * Requests the ad switch config and applies it to the ad runtime and the dynamic shortcuts.
 */
public abstract class AdSwitchManager {

    /**
     * ApiFactory builds this client once, and every ad switch request goes through it.
     */
    public static final GroMoreAdSwitchApi adSwitchApi = (GroMoreAdSwitchApi) ApiFactory.create(GroMoreAdSwitchApi.class);
    /**
     * requestAdSwitch sets this flag when it claims the OAID fetch. While it is true, other
     * requests skip the fetch thread.
     */
    public static final AtomicBoolean inFlight = new AtomicBoolean(false);
    /**
     * In the code here this is used only to look up an OAID already known for the default app
     * config.
     */
    public static final AdLifecycle dispatcher = new AdLifecycle(new ActivationInfo(), new CallbackDispatcher(7));

    /**
     * The steps run in a fixed order: the shortcut-state notice, the runtime enable flag, shortcut
     * removal or publishing, a runtime refresh, and then adManager resolution. The refresh reads
     * the flag set earlier in the same call.
     */
    public static void applyAdSwitch(final AdSwitchResult result, AdManager adManager) {
        boolean newState = result.adEnabled;
        AdLoader sdkInitializer = GroMoreSdkHelper.sdkInitializer;

        Object lock = ShortcutState.lock;
        boolean shouldResumeShortcuts;
        synchronized (lock) {
            // The test and the update happen under one lock, so two concurrent calls with the same
            // new value produce one notice. Example: last is true and the new value is false, so a
            // notice is sent; a second false produces none.
            shouldResumeShortcuts = ShortcutState.last != newState;
            ShortcutState.last = newState;
        }
        notifyChange: {
            if (shouldResumeShortcuts) {
                ArrayList shortcutIds;
                synchronized (lock) {
                    Set ids = ShortcutState.ids;
                    if (ids.isEmpty()) {
                        // With no stored ids the notice is skipped, but every later step still
                        // runs.
                        break notifyChange;
                    }
                    // The ids are copied inside the lock, so the task works on a snapshot that
                    // later changes to ShortcutState.ids do not affect.
                    shortcutIds = new ArrayList<>(ids);
                }
                TaskRunnable task = new TaskRunnable(27, shortcutIds);
                // The task runs at once when already on the main thread and is posted to the main
                // looper otherwise, so it always executes on the main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    task.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(task);
                }
            }
        }

        AdConfigProvider configProvider = (AdConfigProvider) sdkInitializer.source;
        SdkLogger sdkLogger = (SdkLogger) sdkInitializer.target;
        // The flag write and the dispatch happen under the provider's lock. Before the provider
        // has started, only the flag is stored.
        synchronized (configProvider) {
            configProvider.adEnabled = newState;
            if (configProvider.started) {
                configProvider.dispatch(sdkLogger);
            }
        }

        ShortcutGuard shortcutGuard = ShortcutGuard.instance;
        // The application context is preferred when one exists. Without any context, the whole
        // shortcut step is skipped.
        Context context = ((AdConfigProvider) sdkInitializer.source).getContext();
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
        }
        if (context != null) {
            ArrayList shortcuts;
            synchronized (shortcutGuard.lock) {
                // The guarded list is copied under its lock, so the rest of this method works on a
                // fixed snapshot.
                shortcuts = new ArrayList<>(shortcutGuard.shortcuts);
            }
            Set requestedIds;
            if (shortcuts.isEmpty()) {
                requestedIds = Collections.EMPTY_SET;
            } else {
                requestedIds = new LinkedHashSet<>();
                int size = shortcuts.size();
                int index = 0;
                // At the first non-null entry, the scan calls ShortcutFailure.raise and returns
                // from applyAdSwitch. Everything below, including the refresh and adManager steps,
                // therefore runs only when no entry is non-null. In that case requestedIds stays
                // an empty set.
                while (index < size) {
                    Object shortcut = shortcuts.get(index);
                    index++;
                    if (shortcut != null) {
                        ShortcutFailure.raise();
                        return;
                    }
                }
            }
            Context applicationContext = context.getApplicationContext();
            Context prefsContext = applicationContext == null ? context : applicationContext;
            Set managedIds;
            try {
                // This preference holds the ids published earlier. A missing entry reads as the
                // empty default, and any exception while reading also yields an empty set.
                managedIds = ShortcutRegistry.copyOf(prefsContext.getSharedPreferences("com.fenrizo.ads.shortcuts", Context.MODE_PRIVATE)
                        .getStringSet("managed_system_ids", Collections.EMPTY_SET));
            } catch (Throwable e) {
                managedIds = Collections.EMPTY_SET;
            }
            if (!newState) {
                // Ads are off: remove every managed and requested shortcut.
                Set removeIds = new LinkedHashSet<>();
                if (managedIds != null) {
                    removeIds.addAll(managedIds);
                }
                if (requestedIds != null) {
                    removeIds.addAll(requestedIds);
                }
                int size = shortcuts.size();
                int index = 0;
                while (index < size) {
                    Object shortcut = shortcuts.get(index);
                    index++;
                    if (shortcut != null) {
                        ShortcutFailure.raise();
                        return;
                    }
                }
                ArrayList removeList = new ArrayList<>(removeIds);
                // Dynamic shortcuts exist from API 25 (N_MR1). Below that level, or when the
                // service is missing or of another type, no removal is attempted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                    ShortcutOutcome.failure("dynamic shortcuts are unsupported", removeList);
                } else {
                    ShortcutManager manager;
                    try {
                        Object systemService = context.getSystemService(Context.SHORTCUT_SERVICE);
                        if (systemService instanceof ShortcutManager) {
                            manager = (ShortcutManager) systemService;
                        } else {
                            manager = null;
                        }
                    } catch (Throwable e) {
                        manager = null;
                    }
                    if (manager == null) {
                        ShortcutOutcome.failure("dynamic shortcuts are unsupported", removeList);
                    } else {
                        try {
                            // An empty list skips the system calls but is still reported as
                            // success.
                            if (!removeList.isEmpty()) {
                                manager.removeDynamicShortcuts(removeList);
                                ShortcutCompat.disableAll(manager, removeList);
                            }
                            ShortcutOutcome.success(0, "shortcuts removed", removeList);
                        } catch (Throwable e) {
                            // The exception's trimmed message becomes the failure text. A null or
                            // blank message keeps the default text.
                            String message = "shortcut removal failed";
                            if (e.getMessage() != null) {
                                String trimmed = e.getMessage().trim();
                                if (!trimmed.isEmpty()) {
                                    message = trimmed;
                                }
                            }
                            ShortcutOutcome.failure(message, removeList);
                        }
                    }
                }
                // The union is stored as the managed set whether or not removal succeeded. A later
                // enabled run therefore still counts these ids among its stale ids.
                ShortcutRegistry.saveManagedIds(context, removeIds);
                ShortcutOutcome.failure("shortcuts are blocked by ad switch", new ArrayList<>(removeIds));
            } else {
                ShortcutOutcome outcome;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                    outcome = ShortcutOutcome.failure("dynamic shortcuts are unsupported", CallbackDispatcher.idList(shortcuts));
                } else {
                    ShortcutManager manager;
                    try {
                        Object systemService = context.getSystemService(Context.SHORTCUT_SERVICE);
                        if (systemService instanceof ShortcutManager) {
                            manager = (ShortcutManager) systemService;
                        } else {
                            manager = null;
                        }
                    } catch (Throwable e) {
                        manager = null;
                    }
                    if (manager == null) {
                        outcome = ShortcutOutcome.failure("dynamic shortcuts are unsupported", CallbackDispatcher.idList(shortcuts));
                    } else {
                        // Example: with a launcher limit of 4 and 5 shortcuts, the call fails
                        // before any system call. Rate limiting is checked next and also fails
                        // without any change.
                        int maxShortcutCountPerActivity = manager.getMaxShortcutCountPerActivity();
                        if (shortcuts.size() > maxShortcutCountPerActivity) {
                            outcome = ShortcutOutcome.failure("shortcut count exceeds launcher limit", CallbackDispatcher.idList(shortcuts));
                        } else if (manager.isRateLimitingActive()) {
                            outcome = ShortcutOutcome.failure("shortcut manager is rate limited", CallbackDispatcher.idList(shortcuts));
                        } else {
                            ArrayList<ShortcutInfo> shortcutInfos = new ArrayList<>();
                            // Any entry ends this branch. A non-null first entry returns through
                            // ShortcutFailure.raise, and a null one records "shortcut == null".
                            // Only an empty list reaches the publish step.
                            if (shortcuts.size() > 0) {
                                if (shortcuts.get(0) != null) {
                                    ShortcutFailure.raise();
                                    return;
                                }
                                outcome = ShortcutOutcome.failure("shortcut == null", CallbackDispatcher.idList(shortcuts));
                            } else {
                                Set keepIds = CallbackDispatcher.idSet(shortcuts);
                                // Stale ids are the managed ids not in keepIds. Example: managed
                                // {a, b} and keep {b} give {a}, which is removed and disabled
                                // before anything is added.
                                Set staleIds = new LinkedHashSet<>();
                                if (managedIds != null) {
                                    staleIds.addAll(managedIds);
                                    staleIds.removeAll(keepIds);
                                }
                                try {
                                    if (!staleIds.isEmpty()) {
                                        manager.removeDynamicShortcuts(new ArrayList<>(staleIds));
                                        manager.disableShortcuts(new ArrayList(staleIds));
                                    }
                                    if (shortcutInfos.isEmpty()) {
                                        outcome = ShortcutOutcome.success(0, "shortcuts cleared", Collections.EMPTY_LIST);
                                    } else if (!manager.addDynamicShortcuts(shortcutInfos)) {
                                        outcome = ShortcutOutcome.failure("shortcut manager rejected shortcuts", CallbackDispatcher.idList(shortcuts));
                                    } else {
                                        if (keepIds != null && !keepIds.isEmpty()) {
                                            try {
                                                // Enabling is best effort: a failure here is ignored
                                                // and does not change the success outcome.
                                                manager.enableShortcuts(new ArrayList<>(keepIds));
                                            } catch (Throwable ignored) {
                                            }
                                        }
                                        outcome = ShortcutOutcome.success(shortcutInfos.size(), "shortcuts published", new ArrayList<>(keepIds));
                                    }
                                } catch (Throwable e) {
                                    String message = "shortcut publish failed";
                                    if (e.getMessage() != null) {
                                        String trimmed = e.getMessage().trim();
                                        if (!trimmed.isEmpty()) {
                                            message = trimmed;
                                        }
                                    }
                                    outcome = ShortcutOutcome.failure(message, CallbackDispatcher.idList(shortcuts));
                                }
                            }
                        }
                    }
                }
                // The managed set is replaced only on success. After a failure the previous set
                // stays, and its ids remain candidates for removal.
                if (outcome.ok) {
                    ShortcutRegistry.saveManagedIds(context, requestedIds);
                }
            }
        }

        // With ads enabled and the runtime already started, refresh(null) runs. Before the runtime
        // has started, this step does nothing.
        if (newState) {
            AdConfigProvider runtimeProvider = (AdConfigProvider) sdkInitializer.source;
            boolean started;
            synchronized (runtimeProvider) {
                started = runtimeProvider.started;
            }
            if (started) {
                sdkInitializer.refresh(null);
            }
        }

        boolean isSuccess = result.resolved;
        // Only a resolved result with a state and a non-null adManager marks the manager's
        // provider as resolved. A refresh follows only when pendingRequests still holds entries;
        // an empty queue means no refresh.
        if (isSuccess && adManager != null && result.state != null) {
            AdConfigProvider managerProvider = (AdConfigProvider) adManager.target;
            SdkLogger logger = (SdkLogger) sdkInitializer.target;
            boolean empty;
            synchronized (managerProvider) {
                managerProvider.switchResolved = true;
                managerProvider.dispatch(logger);
                empty = managerProvider.pendingRequests.isEmpty();
            }
            if (!empty) {
                sdkInitializer.refresh(null);
            }
        }
    }

    /**
     * The application context may end up null. sendAdSwitchRequest then fails the switch with
     * "context == null" and still delivers the callback.
     */
    public static void requestAdSwitch(Context context, AdSwitchParams params, AdManager adManager, RequestHandle holder) {
        Context applicationContext;
        if (context != null) {
            applicationContext = context.getApplicationContext();
        } else {
            applicationContext = null;
        }
        boolean fetchOaidFirst = false;
        // This is applied before any network work, so the runtime and the shortcuts take this
        // state while the request is outstanding.
        applyAdSwitch(new AdSwitchResult(false, false, null), adManager);
        // The OAID thread is considered only when params carry no OAID and dispatcher finds none
        // for the default config.
        if (applicationContext != null && StringUtils.trimToNull(params.oaid) == null) {
            AdConfig2 config = (AdConfig2) AppContext.createDefault(applicationContext, false).config;
            if (dispatcher.findOaid(applicationContext, config) == null) {
                // compareAndSet lets one caller start the fetch. Callers that arrive while
                // inFlight is true send at once, without waiting for an OAID.
                fetchOaidFirst = inFlight.compareAndSet(false, true);
            }
        }
        if (fetchOaidFirst) {
            try {
                // The method returns once the thread has started, and the remaining work is left
                // to SwitchTask with the same arguments.
                new Thread(new SwitchTask(applicationContext, params, adManager, holder, 1), "GroMore-OAID-AdSwitch").start();
                return;
            } catch (Throwable e) {
                ErrorReporter.trace();
                sendAdSwitchRequest(applicationContext, params, adManager, holder);
                return;
            }
        }
        sendAdSwitchRequest(applicationContext, params, adManager, holder);
    }

    /**
     * Each query value comes from params first, then from the stored config or the package info.
     * The first problem found becomes the AdLoader's error text, and the request is then not sent.
     */
    public static void sendAdSwitchRequest(
            Context context,
            AdSwitchParams params,
            AdManager adManager,
            RequestHandle holder
    ) {
        // Without a context the switch is failed, and the holder is still answered through
        // deliverCallback.
        if (context == null) {
            failAdSwitch(-1, "context == null", adManager);
            deliverCallback(holder);
            return;
        }

        AppContext configProvider = AppContext.createDefault(context, false);
        AdConfig2 config = (AdConfig2) configProvider.config;
        String base = new ApiUrlBuilder(configProvider).buildUrl(null, "/api/client/config/ad-switch");

        String track = firstNonBlank(params.track, config != null ? config.track : null);
        String appMark = firstNonBlank(params.appMark, config != null ? config.appMark : null);
        boolean hasTrackPair = track != null && appMark != null;
        AdLoader request;
        // track and appMark must be both present or both absent. Example: track "t1" with a
        // missing appMark fails before any other check.
        if ((track == null) != (appMark == null)) {
            request = new AdLoader(false, base, null, "track and appMark must be configured together");
        } else {
            // packageName falls back from params to the config provider and then to the running
            // package's name.
            String packageName = firstNonBlank(params.packageName, configProvider.packageName);
            if (packageName == null) packageName = StringUtils.trimToNull(context.getPackageName());
            // At least one locator is needed: the track pair or a package name.
            if (!hasTrackPair && packageName == null) {
                request = new AdLoader(false, base, null, "one locator is required: track+appMark or packageName");
            } else {
                String system = StringUtils.trimToNull("android");
                if (system == null) system = "android";
                system = system.toLowerCase(Locale.US);

                String channel = firstNonBlank(params.channel, config != null ? config.channel : null);
                // channel has no further fallback, so a missing channel fails the request. A
                // present channel is lowercased with Locale.US, so its case does not depend on the
                // device locale.
                if (channel == null) {
                    request = new AdLoader(false, base, null, "channel is required");
                } else {
                    channel = channel.toLowerCase(Locale.US);

                    // The version code and name come from the config provider first and from the
                    // PackageManager second. A failed lookup leaves them null, and null values are
                    // left out of the query.
                    Integer pkgVersionCode = (Integer) configProvider.versionCode;
                    if (pkgVersionCode == null) {
                        try {
                            pkgVersionCode = context.getPackageManager()
                                    .getPackageInfo(context.getPackageName(), 0).versionCode;
                        } catch (Throwable ignored) {
                        }
                    }
                    String pkgVersionName = firstNonBlank(null, configProvider.versionName);
                    if (pkgVersionName == null) {
                        try {
                            pkgVersionName = StringUtils.trimToNull(context.getPackageManager()
                                    .getPackageInfo(context.getPackageName(), 0).versionName);
                        } catch (Throwable ignored) {
                        }
                    }

                    // LinkedHashMap keeps the insertion order used below.
                    LinkedHashMap query = new LinkedHashMap();
                    if (hasTrackPair) {
                        query.put("track", track);
                        query.put("appMark", appMark);
                    }
                    String appId = firstNonBlank(params.appId, config != null ? config.appId : null);
                    if (appId != null) query.put("appId", appId);
                    if (packageName != null) query.put("packageName", packageName);
                    query.put("system", system);
                    query.put("channel", channel);
                    // A version code of zero or less is omitted from the query.
                    if (pkgVersionCode != null && pkgVersionCode > 0)
                        query.put("versionCode", String.valueOf(pkgVersionCode));
                    if (pkgVersionName != null) query.put("versionName", pkgVersionName);
                    DeviceInfo deviceInfo = AdCacheUtils.buildDeviceInfo(context, config);

                    // Device info supplies the OAID and each flag only when params do not.
                    String oaid = firstNonBlank(params.oaid, deviceInfo.oaid);
                    if (oaid != null) query.put("oaid", oaid);
                    // Each flag prefers the explicit param and falls back to device info. The
                    // chosen value must be non-null, because putSwitchFlag unboxes it.
                    putSwitchFlag(query, "vpnOn", params.vpnOn != null ? params.vpnOn : deviceInfo.vpnOn);
                    putSwitchFlag(query, "devMode", params.devMode != null ? params.devMode : deviceInfo.devMode);
                    putSwitchFlag(query, "usbMode", params.usbMode != null ? params.usbMode : deviceInfo.usbMode);
                    putSwitchFlag(query, "noSim", params.noSim != null ? params.noSim : deviceInfo.noSim);
                    putSwitchFlag(query, "privacyRead", params.privacyRead != null ? params.privacyRead : deviceInfo.privacyRead);
                    putSwitchFlag(query, "chargingFull", params.chargingFull != null ? params.chargingFull : deviceInfo.chargingFull);
                    putSwitchFlag(query, "screenshot", params.screenshot != null ? params.screenshot : deviceInfo.screenshot);
                    putSwitchFlag(query, "screenRecord", params.screenRecord != null ? params.screenRecord : deviceInfo.screenRecord);

                    request = new AdLoader(false, base, query, null);
                }
            }
        }
        // The error path and the success path unpack the same object. An error text comes with a
        // null query, and the switch is then failed and the callback delivered right here.
        final Map query = (Map) request.extra;
        final String url = (String) request.source;
        final String errMessage = (String) request.target;
        if (errMessage != null) {
            ErrorReporter.trace();
            failAdSwitch(-1, errMessage, adManager);
            deliverCallback(holder);
            return;
        }

        String requestLog = new StringBuilder()
                .append("Request ad switch. endpoint=").append(ErrorReporter.traceMessage(url)).toString();
        ErrorReporter.trace();
        if (!(query == null || query.isEmpty())) {
            // Copy of the parameters with the OAID masked; the request itself keeps the original.
            LinkedHashMap mutableParams = new LinkedHashMap(query);

            String originalOaid = (String) mutableParams.get("oaid");

            if (originalOaid != null) {
                String trimmed = StringUtils.trimToNull(originalOaid);

                String maskedOaid;
                // An OAID that StringUtils.trimToNull turns into null appears in the masked copy
                // as the text "null". Any other OAID is replaced by StringUtils.mask of its
                // trimmed form.
                if (trimmed == null) {
                    maskedOaid = "null";
                } else {
                    ErrorReporter.trace();
                    maskedOaid = StringUtils.mask(trimmed);
                }

                mutableParams.put("oaid", maskedOaid);
            }
        }

        ErrorReporter.trace();
        // Kind 1 routes the response to acceptAdSwitch and any error to ErrorHandler, each with
        // the same adManager and holder.
        RxUtils.subscribe(RxUtils.wrap(adSwitchApi.getAdSwitch(url, query)),
                new ApiResponseConsumer(1, adManager, holder), new ErrorHandler(1, adManager, holder));
    }

    /**
     * Returns the first argument for which StringUtils.trimToNull gives non-null, in that returned
     * form. It returns null when no argument qualifies or none is given. Example: (null, "b")
     * gives "b".
     */
    public static String firstNonBlank(String... values) {
        for (String value : values) {
            String trimmed = StringUtils.trimToNull(value);
            if (trimmed != null) return trimmed;
        }
        return null;
    }

    /**
     * Passes the holder's OAID to its notifier. It is posted through the notifier's handler when
     * one is set and dispatched on the calling thread otherwise. If posting throws, the OAID is
     * dispatched directly. Any other exception, such as a failed cast, is swallowed, and a null
     * holder returns at once.
     */
    public static void deliverCallback(RequestHandle holder) {
        if (holder == null) return;
        try {
            OaidChangeNotifier notifier = (OaidChangeNotifier) holder.notifier;
            String oaid = (String) holder.oaid;
            try {
                Handler handler;
                // The handler is read under notifier.lock, so a handler set or cleared
                // concurrently is seen consistently.
                synchronized (notifier.lock) {
                    handler = notifier.handler;
                }
                if (handler == null) {
                    notifier.dispatchOaid(oaid);
                } else {
                    handler.post(new NotifyRunnable(0, notifier, oaid));
                }
            } catch (Throwable ignored) {
                notifier.dispatchOaid(oaid);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * value must be non-null. 1 maps to "1", and every other value, for example 0 or 2, maps to
     * "0".
     */
    public static void putSwitchFlag(LinkedHashMap params, String key, Integer value) {
        params.put(key, value.intValue() == 1 ? "1" : "0");
    }

    /**
     * Every failure still goes through applyAdSwitch with a disabled result. Its state carries the
     * label "default", where a server answer uses "network", so the runtime and shortcuts follow
     * the same off path as a server "off" answer.
     */
    public static void failAdSwitch(int code, String message, final AdManager adManager) {
        String safeMessage = StringUtils.nonBlankOr(message, "ad switch request failed");

        ErrorReporter.trace();

        if (adManager != null) {
            // The manager's config is traced only when an adManager is given.
            ErrorReporter.traceWith(((AdConfigProvider) adManager.target).config);
        }

        long serverTime = System.currentTimeMillis();

        String failureMessage = StringUtils.nonBlankOr(safeMessage, "ad switch request failed");

        // On failure ads are disabled with the default source.
        GeoSearchHelper failResult = new GeoSearchHelper(false, "default", null, null, null);
        // A non-null state is passed, so the adManager step in applyAdSwitch can run when the
        // result counts as resolved.
        AdSwitchResult failedSwitchResult = new AdSwitchResult(false, true, failResult);

        applyAdSwitch(failedSwitchResult, adManager);
        ErrorReporter.trace();
    }
}

/*
 * Sends a one-time activation report for an install and passes activation failures to a callback.
 * reportActivation builds a key from the app id, the package and the lowercased channel. It
 * returns early when the preferences already hold "reported_" plus that key; otherwise it posts a
 * payload through activationApi. The response goes to ReportResponseConsumer kind 0, which writes
 * that preference on code 200, so later calls stop at the early check. Errors go to ErrorConsumer
 * with the same ActivationTask, and reportFailure is the failure path both response consumers
 * call.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.Locale;

import unnamed.ActivationCallback;
import unnamed.ActivationTask;
import unnamed.AdConfig2;
import unnamed.ApiFactory;
import unnamed.ApiUrlBuilder;
import unnamed.AppContext;
import unnamed.ErrorConsumer;
import unnamed.ErrorReporter;
import unnamed.MediationAdRouter;
import unnamed.RxUtils;
import unnamed.StringFormatter;
import unnamed.StringUtils;
import unnamed.TaggedCallbackAdapter;

/**
 * Activation reporting: holds the activation API and reports failures to the callback.
 */
public abstract class ActivationReporter {

    /**
     * ApiFactory builds this client once, and every activation report in the process goes through
     * this one instance.
     */
    public static final GroMoreActivationApi activationApi =
            (GroMoreActivationApi) ApiFactory.create(GroMoreActivationApi.class);

    /**
     * Only the code reaches callback.onActivationFailed. The callback is called without a null
     * check, so it must be non-null.
     */
    public static void reportFailure(ActivationCallback callback, int code, String message) {
        ErrorReporter.trace();
        String safeMessage = StringFormatter.orDefault(message, "activation report failed");

        callback.onActivationFailed(code);
    }

    /**
     * Sends this install's activation once: a key the collector accepted before is not sent
     * again. The key names the app id, package and channel, so the preferences of one install
     * hold one key.
     */
    public static void reportActivation(Context context, AdConfig2 config) {
        // A null context or a null config ends the call with no request and no callback.
        // Everything after this check uses the application context.
        Context appCtx = context != null ? context.getApplicationContext() : null;
        if (appCtx == null || config == null) {
            return;
        }
        AppContext appInfo = AppContext.create(appCtx, config, true);
        // Example: appId "123", package "com.a" and channel "Huawei" give the key
        // "123|com.a|huawei". A null channel stays null, and string concatenation puts the text
        // "null" into the key.
        String channel = appInfo.channel == null ? null : appInfo.channel.toLowerCase(Locale.US);
        String reportKey = appInfo.appId + "|" + appInfo.packageName + "|" + channel;
        // Kind 0 keeps the activation preferences in its router.
        TaggedCallbackAdapter owner = new TaggedCallbackAdapter(appCtx);
        // These are the same preferences that ReportResponseConsumer reaches through owner when it
        // records a success, so the check here and the write there share one store.
        SharedPreferences prefs = (SharedPreferences) ((MediationAdRouter) owner.target).target;
        if (prefs.getBoolean("reported_".concat(reportKey), false)) {
            return;
        }
        // The SDK state is tried first and ANDROID_ID second. When StringUtils.nullIfBlank turns
        // both into null, the payload carries a null device id.
        String deviceId = StringUtils.nullIfBlank(GroMoreSdkHelper.sdkState.resolveDeviceId(config));
        if (deviceId == null) {
            deviceId = StringUtils.nullIfBlank(Settings.Secure.getString(appCtx.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        String url = new ApiUrlBuilder(appInfo).buildUrl(null, GroMoreActivationApi.PATH);
        GroMoreActivationApi.ActivationPayload payload = new GroMoreActivationApi.ActivationPayload(reportKey, appInfo.appId,
                appInfo.packageName, channel, appInfo.appVersion, deviceId, System.currentTimeMillis());
        // The task carries the config, the preferences and the key. It serves as the failure
        // callback inside ActivationReportContext and as the target of the error consumer.
        ActivationTask task = new ActivationTask(config, prefs, reportKey);
        ErrorReporter.traceMessage(url);
        // The method does not wait for the result, which arrives in the consumers. Until a 200
        // response is recorded, each later call sends the report again.
        RxUtils.subscribe(RxUtils.wrap(activationApi.reportActivation(url, payload)),
                new ReportResponseConsumer(0, new ActivationReportContext(reportKey, owner, task)), new ErrorConsumer(0, task));
    }
}

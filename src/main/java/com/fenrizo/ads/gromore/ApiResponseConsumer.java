/*
 * Receives parsed API responses from RxJava subscriptions and routes each one to the handler for
 * its request kind. The constructor fixes kind and two context objects. accept casts them and the
 * response, and each handler either applies the result or hands the failure to ActivationReporter,
 * AdSwitchManager or FeedbackDispatcher. Instances hold only final fields.
 */
package com.fenrizo.ads.gromore;

import io.reactivex.rxjava3.functions.Consumer;

import unnamed.ActivationTask;
import unnamed.AdLifecycle;
import unnamed.AdManager;
import unnamed.AdConfig2;
import unnamed.AdSwitchResult;
import unnamed.ErrorReporter;
import unnamed.FeedbackResult;
import unnamed.GeoSearchHelper;
import unnamed.RequestHandle;
import unnamed.StringFormatter;
import unnamed.StringUtils;
import unnamed.TaskRunnable;

/**
 * RxJava consumer for API responses, dispatching on {@code kind}:
 * <ul>
 *   <li>0 — activation report response</li>
 *   <li>1 — ad switch response</li>
 *   <li>any other — feedback submit response</li>
 * </ul>
 */
public final class ApiResponseConsumer implements Consumer {

    public final int kind;
    public final Object target;
    public final Object context;

    public ApiResponseConsumer(int kind, Object target, Object context) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void accept(Object o) {
        // kind fixes the runtime types of target, context and the response. 0 needs ActivationTask
        // and String, 1 needs AdManager and RequestHandle, and any other value needs AdConfig2
        // and AdLifecycle. The casts are unchecked, so a mismatch fails here.
        switch (kind) {
            case 0: acceptActivation((ActivationTask) target, (String) context, (GroMoreActivationApi.Response) o); return;
            case 1: acceptAdSwitch((AdManager) target, (RequestHandle) context, (GroMoreAdSwitchApi.Response) o); return;
            default: acceptFeedback((AdConfig2) target, (AdLifecycle) context, (GroMoreFeedbackApi.Response) o); return;
        }
    }

    /**
     * A null response reports code -1. Code 200 only traces here, with no callback and no
     * preference writes. Any other code goes to reportFailure with the server's message or a
     * default. reportMarker is traced only on failure.
     */
    private static void acceptActivation(ActivationTask task, String reportMarker, GroMoreActivationApi.Response response) {
        ErrorReporter.trace();
        if (response == null) {
            ActivationReporter.reportFailure(task, -1, "activation response is null");
            return;
        }

        if (response.code == 200) {
            ErrorReporter.trace();
            GroMoreActivationApi.Data data = response.data;
            String msg = StringFormatter.orDefault((data != null ? StringFormatter.orDefault(data.message, response.message) : response.message), "activation report success");
            long serverTime = System.currentTimeMillis();
            ErrorReporter.traceWith(task.adConfig);
        } else {
            ErrorReporter.traceMessage(reportMarker);
            ErrorReporter.trace();
            ActivationReporter.reportFailure(task, response.code, StringFormatter.orDefault(response.message, "activation report failed"));
        }
    }

    private static void acceptAdSwitch(AdManager adManager, RequestHandle callbackHolder, GroMoreAdSwitchApi.Response response) {
        ErrorReporter.trace();

        if (response == null) {
            AdSwitchManager.failAdSwitch(-1, "ad switch response is null", adManager);
            AdSwitchManager.deliverCallback(callbackHolder);
            return;
        }

        ErrorReporter.trace();
        // Success needs both code 200 and non-null data. A 200 response with null data is treated
        // as a failure and carries code 200 into failAdSwitch.
        if (response.code == 200 && response.data != null) {
            GroMoreAdSwitchApi.Data data = response.data;
            // A null adEnabled counts as disabled, because only Boolean.TRUE matches.
            boolean allowed = Boolean.TRUE.equals(data.adEnabled);
            String switchMessage = StringUtils.trimToNull(response.message);
            String mode = StringUtils.trimToNull(data.mode);
            String modeLabel = StringUtils.trimToNull(data.modeLabel);
            String disabledReason = StringUtils.trimToNull(data.disabledReason);
            Integer ttlSeconds = data.ttlSeconds;
            long fetchedAtMillis = System.currentTimeMillis();
            // The state uses "network" here, where failAdSwitch uses "default". ttlSeconds may be
            // null.
            GeoSearchHelper state = new GeoSearchHelper(allowed, "network", mode, disabledReason, ttlSeconds);
            AdSwitchResult result = new AdSwitchResult(allowed, true, state);
            AdSwitchManager.applyAdSwitch(result, adManager);
            ErrorReporter.trace();
            // On each branch deliverCallback follows the apply or fail step, so the holder is
            // notified after the state has been applied.
            AdSwitchManager.deliverCallback(callbackHolder);
        } else {
            ErrorReporter.trace();
            AdSwitchManager.failAdSwitch(response.code, StringUtils.nonBlankOr(response.message, "ad switch request failed"), adManager);
            AdSwitchManager.deliverCallback(callbackHolder);
        }
    }

    private static void acceptFeedback(AdConfig2 config, AdLifecycle holder, GroMoreFeedbackApi.Response response) {
        ErrorReporter.traceWith(config);

        if (response == null) {
            FeedbackDispatcher.failFeedback(holder, -1, "feedback response is null");
            return;
        }

        int code = response.code;
        String message = response.message;
        // On code 200 the response data, possibly null, is wrapped in FeedbackResult and delivered
        // on the main thread. Other codes go to failFeedback with the server's code.
        if (code == 200) {
            String safeMessage = StringUtils.nonBlankOr(message, "feedback submit success");
            Object otherReasonReference = (response.data != null) ? response.data : null;
            long serverTime = System.currentTimeMillis();
            FeedbackResult result = new FeedbackResult(otherReasonReference);
            FeedbackDispatcher.runOnMain(new TaskRunnable(holder, result));
        } else {
            FeedbackDispatcher.failFeedback(holder, code, StringUtils.nonBlankOr(message, "feedback submit failed"));
        }
    }
}

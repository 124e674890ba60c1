/*
 * Handles the responses to activation reports and revenue uploads. For activations it writes
 * markers into the same preferences that reportActivation checks, so a key is sent again only
 * until a 200 response is recorded. For revenue uploads it updates the pending store and the
 * scheduler's in-flight and job state. kind is fixed at construction and decides how state and the
 * response are cast.
 */
package com.fenrizo.ads.gromore;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.functions.Consumer;

import unnamed.ActivationCallback;
import unnamed.AdRequest;
import unnamed.AdConfig2;
import unnamed.ErrorReporter;
import unnamed.MediationAdRouter;
import unnamed.PendingStore;
import unnamed.StringUtils;

/**
 * RxJava consumer for report responses: 0 — activation report, any other — revenue upload.
 */
public final class ReportResponseConsumer implements Consumer {

    public final int kind;
    public final Object state;

    public ReportResponseConsumer(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void accept(Object response) {
        switch (kind) {
            case 0: acceptActivation((ActivationReportContext) state, (GroMoreActivationApi.Response) response); return;
            default: acceptRevenueUpload((RevenueTask) state, (GroMoreCollectorApi.Response) response); return;
        }
    }

    // Marks the activation as reported in SharedPreferences and clears its pending time.
    private static void acceptActivation(ActivationReportContext activationReportContext, GroMoreActivationApi.Response response) {
        String reportKey = activationReportContext.reportKey;
        // The router's target is the SharedPreferences that reportActivation read through the same
        // owner.
        MediationAdRouter router = (MediationAdRouter) activationReportContext.owner.target;
        ActivationCallback callback = activationReportContext.callback;
        ErrorReporter.trace();
        if (response == null) {
            ActivationReporter.reportFailure(callback, -1, "activation response is null");
            return;
        }
        int code = response.code;
        // Three markers are written: the last key, a general reported flag, and "reported_" plus
        // the key. The last one is what reportActivation reads before sending.
        if (code == 200) {
            SharedPreferences sharedPreferences = (SharedPreferences) router.target;
            if (sharedPreferences != null) {
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putString("activation_report_key", reportKey).apply();
                }
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putBoolean("activation_reported", true).apply();
                }
                String reportedKey = "reported_".concat(reportKey);
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putBoolean(reportedKey, true).apply();
                }
            }
            SharedPreferences sharedPreferences2 = (SharedPreferences) router.target;
            if (sharedPreferences2 != null) {
                // apply() updates the in-memory preferences at once, so the key stored above reads
                // back here. The shared pending time is cleared only when it belongs to this key.
                if (reportKey.equals((sharedPreferences2 != null ? sharedPreferences2.getString("activation_report_key", null) : null))
                        && sharedPreferences2 != null) {
                    sharedPreferences2.edit().remove("activation_pending_time").apply();
                }
                // The pending time for this key is removed on every success.
                String pendingTimeKey = "pending_activation_time_".concat(reportKey);
                if (sharedPreferences2 != null) {
                    sharedPreferences2.edit().remove(pendingTimeKey).apply();
                }
            }
            GroMoreActivationApi.Data data = response.data;

            StringUtils.nonBlankOr((data != null ? StringUtils.nonBlankOr(data.message, response.message) : response.message), "activation report success");
            System.currentTimeMillis();
            ErrorReporter.trace();
            return;
        }
        // Non-200 codes reach the callback unchanged; for example, 403 becomes
        // onActivationFailed(403).
        ActivationReporter.reportFailure(callback, code, StringUtils.nonBlankOr(response.message, "activation report failed"));
    }

    // Drops the uploaded revenue from the pending store, or schedules a retry on failure.
    private static void acceptRevenueUpload(final RevenueTask task, GroMoreCollectorApi.Response response) {
        final RevenueRecord revenueRecord = task.record;
        final AdRequest adRequest = task.entry;
        final RevenueUploadScheduler scheduler = task.scheduler;
        final PendingStore pendingStore = scheduler.pendingStore;
        final AdConfig2 adConfig = scheduler.config;
        ErrorReporter.traceWith(adConfig);
        // A null response and any non-200 code both go to onUploadFailed with no error object.
        if (response == null || response.code != 200) {
            scheduler.onUploadFailed(adRequest, revenueRecord, null);
            return;
        }
        // On success the entry leaves the store and the in-flight set before the emptiness check.
        // Once the last pending entry has been uploaded, cancelAll stops the scheduled jobs.
        pendingStore.discard(adRequest);
        scheduler.markNotInFlight(adRequest);
        if (pendingStore.loadAll().isEmpty()) {
            scheduler.jobController.cancelAll();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Realtime revenue response. endpoint=");
        String tracedUrl = ErrorReporter.traceMessage(revenueRecord.uploadUrl);
        sb.append(tracedUrl);
        ErrorReporter.traceWith(adConfig);
    }
}

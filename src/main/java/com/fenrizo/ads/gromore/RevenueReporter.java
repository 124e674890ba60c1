/*
 * Turns the eCPM details of a shown ad into a RevenueRecord and hands it to a
 * RevenueUploadScheduler built for that one report. The scheduler is new on every call, but the
 * dedupe cache, uploader, retry executor and pending store it receives are static and shared.
 * Duplicate detection and the pending backlog therefore carry over between reports. Records that
 * fail checks are still enqueued carrying an error reason, which lets the scheduler log the skip
 * and flush older pending items.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AdConfig2;
import unnamed.AdConfigProvider;
import unnamed.AdShowResult;
import unnamed.ApiFactory;
import unnamed.ApiUrlBuilder;
import unnamed.AppContext;
import unnamed.BackoffPolicy;
import unnamed.ContextHolder;
import unnamed.DelayedExecutor;
import unnamed.DeviceIds;
import unnamed.EcpmInfo;
import unnamed.ErrorReporter;
import unnamed.JobController;
import unnamed.NoopPendingStore;
import unnamed.PendingStore;
import unnamed.PendingStoreFile;
import unnamed.ResultHolder;
import unnamed.StringUtils;
import unnamed.ValueUtils;

public abstract class RevenueReporter {
    /**
     * Created lazily by getPendingStore under the class lock and reused afterwards.
     */
    public static PendingStoreFile pendingStore;
    public static final GroMoreCollectorApi collectorApi = (GroMoreCollectorApi) ApiFactory.create(GroMoreCollectorApi.class);
    public static final ResultHolder dedupeCache = new ResultHolder(1);
    public static final DefaultRevenueUploader uploader = new DefaultRevenueUploader();
    public static final DelayedExecutor retryExecutor = new DelayedExecutor();
    public static final NoopPendingStore noopStore = new NoopPendingStore();

    public static RevenueUploadScheduler createUploadScheduler(Context context, AdConfig2 config) {
        PendingStore store = getPendingStore(context);
        // The default delays are copied and clamped to zero or more; the loop bound matches the
        // five entries of RETRY_DELAYS_MS, giving 1, 3, 10, 30 and 120 seconds.
        long[] defaultDelays = RevenueUploadScheduler.RETRY_DELAYS_MS;
        long[] delays = new long[5];
        for (int i = 0; i < 5; i++) {
            delays[i] = Math.max(0L, defaultDelays[i]);
        }
        // Jitter is a fraction of each delay between 0.1 and 0.2, so a 10-second step becomes
        // roughly 11 to 12 seconds.
        double jitterMin = Math.max(0.0, 0.1);
        double jitterMax = Math.max(jitterMin, 0.2);
        BackoffPolicy backoffPolicy = new BackoffPolicy(delays, jitterMax, jitterMin);
        ContextHolder contextHolder = new ContextHolder();
        Context appCtx = context != null ? context.getApplicationContext() : null;
        // Both holders fall back to the given context when it has no application context.
        contextHolder.context = appCtx == null ? context : appCtx;
        JobController jobController = new JobController();
        Context jobCtx = context != null ? context.getApplicationContext() : null;
        jobController.context = jobCtx != null ? jobCtx : context;
        return new RevenueUploadScheduler(config, dedupeCache, store, uploader, retryExecutor, backoffPolicy, contextHolder, jobController);
    }

    public static void reportShowRevenue(AdShowResult showResult, String codeIdOverride, Context context, AdConfig2 config, String adType) {
        Context appCtx = context != null ? context.getApplicationContext() : null;
        if (appCtx == null) {
            appCtx = context;
        }
        // A null config returns before any logging, record or flush.
        if (config == null) {
            return;
        }

        unnamed.ErrorReporter.logConfig(config);
        EcpmInfo showEcpm = showResult == null ? null : showResult.getShowEcpm();
        // A show without eCPM data is logged and dropped without creating a record or flushing the
        // backlog.
        if (showEcpm == null) {
            unnamed.ErrorReporter.logConfig(config);
            return;
        }

        unnamed.AppContext appInfo = unnamed.AppContext.create(appCtx, config, true);
        unnamed.DeviceIds ids = new unnamed.DeviceIds(appInfo);
        unnamed.ApiUrlBuilder urlBuilder = new unnamed.ApiUrlBuilder(appInfo);
        AdConfig2 builderConfig = (AdConfig2) urlBuilder.config;
        String uploadUrl = urlBuilder.buildUrl(builderConfig != null ? unnamed.StringUtils.nullIfBlank(builderConfig.apiBaseUrl) : null,
                "/api/v1/android/ad/realtime/revenue");
        String normalizedUrl = unnamed.StringUtils.nullIfBlank(uploadUrl);

        RevenueRecord record;
        if (normalizedUrl == null || !(normalizedUrl.startsWith("https://") || normalizedUrl.startsWith("http://"))) {
            record = new RevenueRecord(null, null, null, null, null, "invalid_upload_url");
        } else {
            String requestId = unnamed.StringUtils.nullIfBlank(showEcpm.getRequestId());
            String slotId = showEcpm.getSlotId();
            // A non-blank override takes precedence over the slot id from the eCPM data.
            String codeId = unnamed.StringUtils.nullIfBlank(codeIdOverride);
            if (codeId == null) {
                codeId = unnamed.StringUtils.nullIfBlank(slotId);
            }

            BigDecimal revenueValue = null;
            String rawEcpm = unnamed.StringUtils.nullIfBlank(showEcpm.getEcpm());
            if (rawEcpm != null) {
                try {
                    // The eCPM string is parsed as BigDecimal, so "12.5" is kept exactly and a
                    // non-numeric value leads to invalid_ecpm.
                    revenueValue = new BigDecimal(rawEcpm);
                } catch (NumberFormatException ignored) {
                    revenueValue = null;
                }
            }

            // Failures are checked in the order code id, eCPM, app id, and only the first is
            // recorded.
            if (codeId == null) {
                record = new RevenueRecord(null, null, null, null, null, "missing_code_id");
            } else if (revenueValue == null) {
                record = new RevenueRecord(null, null, null, null, null, "invalid_ecpm");
            } else if (appInfo.appId == null) {
                record = new RevenueRecord(null, null, null, null, null, "missing_app_id");
            } else {
                String appId = appInfo.appId;
                AdConfigProvider provider = (AdConfigProvider) GroMoreSdkHelper.sdkStateHolder.target;
                String storedDeviceId;
                synchronized (provider) {
                    // The device id prefers the provider's cached value, read under its lock, and
                    // falls back to ids.getOaid() only when app ids are enabled.
                    storedDeviceId = ValueUtils.pick(null, null, provider.cachedOaid);
                }
                String oaid = appInfo.idsEnabled ? ids.getOaid() : null;
                String deviceId = unnamed.StringUtils.nullIfBlank(storedDeviceId);
                if (deviceId == null) {
                    deviceId = unnamed.StringUtils.nullIfBlank(oaid);
                }

                String androidId = appInfo.idsEnabled ? ids.getAndroidId() : null;
                String storedImei;
                synchronized (GroMoreSdkHelper.sdkStateHolder.target) {
                    storedImei = ValueUtils.pickPair(null, null);
                }
                // The stored value is used when non-blank, otherwise the Android id, which is
                // present only when app ids are enabled.
                String imei = unnamed.StringUtils.nullIfBlank(storedImei);
                if (imei == null) {
                    imei = unnamed.StringUtils.nullIfBlank(androidId);
                }

                String userId;
                synchronized (GroMoreSdkHelper.sdkStateHolder.target) {
                    userId = ValueUtils.pickPair(null, null);
                }
                String adSlotId = unnamed.StringUtils.nullIfBlank(showEcpm.getSlotId());
                String subChannel = unnamed.StringUtils.nullIfBlank(showEcpm.getSubChannel());
                String packageName = appInfo.packageName;
                String appVersion = appInfo.appVersion;
                String sdkName = unnamed.StringUtils.nullIfBlank(showEcpm.getSdkName());
                String customSdkName = unnamed.StringUtils.nullIfBlank(showEcpm.getCustomSdkName());
                String ritType = unnamed.StringUtils.nullIfBlank(showEcpm.getRitType());
                String segmentId = unnamed.StringUtils.nullIfBlank(showEcpm.getSegmentId());
                String abTestId = unnamed.StringUtils.nullIfBlank(showEcpm.getAbTestId());
                String scenarioId = unnamed.StringUtils.nullIfBlank(showEcpm.getScenarioId());
                String levelTag = unnamed.StringUtils.nullIfBlank(showEcpm.getLevelTag());
                Integer reqBiddingType = showEcpm.getReqBiddingType();
                Map customData = showEcpm.getCustomData();

                LinkedHashMap<String, String> normalizedCustomData = null;
                // Entries with a blank key or value are dropped, insertion order is kept, and a
                // map left empty is sent as null.
                if (customData != null && !customData.isEmpty()) {
                    normalizedCustomData = new LinkedHashMap<>();
                    for (Map.Entry e : (Set<Map.Entry>) customData.entrySet()) {
                        String key = unnamed.StringUtils.nullIfBlank((String) e.getKey());
                        String val = unnamed.StringUtils.nullIfBlank((String) e.getValue());
                        if (key != null && val != null) {
                            normalizedCustomData.put(key, val);
                        }
                    }
                    if (normalizedCustomData.isEmpty()) {
                        normalizedCustomData = null;
                    }
                }

                // Records when this report was built.
                long timestamp = System.currentTimeMillis();
                GroMoreCollectorApi.RevenuePayload payload = new GroMoreCollectorApi.RevenuePayload(appId, requestId, codeId, adSlotId, subChannel, revenueValue, packageName, appVersion, deviceId, imei, androidId, userId, sdkName, customSdkName, ritType, segmentId, abTestId, scenarioId, levelTag, reqBiddingType, normalizedCustomData, timestamp);
                // Only this branch produces a valid record; its adType feeds the dedupe key and
                // log text.
                record = new RevenueRecord(uploadUrl, requestId, codeId, adType, payload, null);
            }
        }

        // Every record reaching here, valid or not, is enqueued.
        createUploadScheduler(appCtx, config).enqueueRevenue(record);
    }

    /**
     * Synchronized so concurrent callers share one file-backed store; the first context with a
     * files directory fixes its location, and without one a no-op store is returned.
     */
    public static synchronized PendingStore getPendingStore(Context context) {
        Context appCtx = context != null ? context.getApplicationContext() : null;
        File dir = appCtx == null ? null : appCtx.getFilesDir();
        if (dir == null) {
            return noopStore;
        }
        if (pendingStore == null) {
            pendingStore = new PendingStoreFile(new File(dir, "gromore_revenue_pending.json"));
        }
        return pendingStore;
    }
}

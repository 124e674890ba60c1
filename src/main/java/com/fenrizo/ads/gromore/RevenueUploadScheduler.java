/*
 * Queues revenue records in a persistent pending store and uploads them with deduplication,
 * in-flight tracking and retry backoff. enqueueRevenue rejects invalid or already-seen records and
 * saves the rest as pending entries. It then makes sure a flush job is scheduled and calls
 * flushPending with the new entry's id so that entry goes first. upload marks an entry in flight
 * both on the entry and in a static id set before sending. A failed send goes to onUploadFailed,
 * which stores the higher retry count, drops the entry at maxRetries and otherwise posts a delayed
 * retry task.
 */
package com.fenrizo.ads.gromore;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.concurrent.ThreadLocalRandom;

import unnamed.AdConfig2;
import unnamed.AdLifecycle;
import unnamed.AdRequest;
import unnamed.BackoffPolicy;
import unnamed.ContextHolder;
import unnamed.ErrorConsumer;
import unnamed.ErrorReporter;
import unnamed.JobController;
import unnamed.PendingStore;
import unnamed.ResultHolder;
import unnamed.RetryScheduler;
import unnamed.RxUtils;
import unnamed.StringUtils;
import unnamed.TaskRunnable;

public final class RevenueUploadScheduler {
        /**
         * Base retry delays by attempt: the first retry waits 1 s and the fifth and later 120 s;
         * RevenueReporter copies these into each BackoffPolicy.
         */
        public static final long[] RETRY_DELAYS_MS = new long[]{1_000L, 3_000L, 10_000L, 30_000L, 120_000L};
        public static final AdLifecycle defaultInFlight = new AdLifecycle(10);
        /**
         * With priority starting at 0, the sixth failure of an entry discards it, so it is sent at
         * most six times.
         */
        private static final int DEFAULT_MAX_RETRIES = 6;
        private static final int JOB_ID = RevenueFlushJobService.JOB_ID;

        /**
         * Set while flushPending runs, so a nested or concurrent flush returns at once and leaves
         * its entries for a later flush.
         */
        public boolean flushing;
        /**
         * While set, further failures on this instance do not post another retry task.
         */
        public boolean retryScheduled;

        public final AdConfig2 config;
        public final ResultHolder dedupeCache;
        public final PendingStore pendingStore;
        public final RevenueUploader uploader;
        public final AdLifecycle inFlight;
        public final ContextHolder contextHolder;
        public final JobController jobController;
        public final int maxRetries;
        public final RetryScheduler retryScheduler;
        public final BackoffPolicy backoffPolicy;

        public RevenueUploadScheduler(
                AdConfig2 config,
                ResultHolder cache,
                PendingStore store,
                RevenueUploader uploader,
                RetryScheduler retryScheduler,
                BackoffPolicy backoffPolicy,
                ContextHolder contextHolder,
                JobController jobController) {
            this.config = config;
            this.dedupeCache = cache;
            this.pendingStore = store;
            this.uploader = uploader;
            // Always the static set, so every scheduler instance, including the one built per
            // report, sees the same in-flight ids.
            this.inFlight = defaultInFlight;
            this.contextHolder = contextHolder;
            this.jobController = jobController;
            this.maxRetries = Math.max(1, DEFAULT_MAX_RETRIES);
            this.retryScheduler = retryScheduler == null ? RetryScheduler.DEFAULT : retryScheduler;
            this.backoffPolicy = backoffPolicy;
        }

        /**
         * Clears both in-flight marks so a later flush can upload the entry again; a blank id
         * leaves the shared set untouched.
         */
        public final void markNotInFlight(AdRequest entry) {
            if (entry == null) {
                return;
            }
            synchronized (entry) {
                entry.inFlight = false;
            }
            AdLifecycle inFlight = this.inFlight;
            String id = entry.id;
            synchronized (inFlight) {
                String normalizedId = unnamed.StringUtils.nullIfBlank(id);
                if (normalizedId != null) {
                    ((HashSet) inFlight.ids).remove(normalizedId);
                }
            }
        }

        public final void flushPending(String latestId) {
            synchronized (this) {
                if (flushing) {
                    return;
                }
                flushing = true;
            }

            // The whole backlog is loaded on each flush; an empty store clears the flag and
            // returns.
            ArrayList items = pendingStore.loadAll();
            if (items.isEmpty()) {
                synchronized (this) { flushing = false; }
                return;
            }

            // The newest entry is uploaded first, then the rest of the backlog.
            String newest = unnamed.StringUtils.nullIfBlank(latestId);
            if (newest != null) {
                int size = items.size();
                for (int index = 0; index < size; index++) {
                    AdRequest item = (AdRequest) items.get(index);
                    if (newest.equals(item.id)) {
                        upload(item);
                    }
                }
            }

            int size = items.size();
            for (int index = 0; index < size; index++) {
                AdRequest item = (AdRequest) items.get(index);
                // The second pass skips that id so it is not sent twice in one flush.
                if (newest != null && newest.equals(item.id)) {
                    continue;
                }
                upload(item);
            }
            synchronized (this) { flushing = false; }
        }

        public final void onUploadFailed(AdRequest entry, RevenueRecord record, Throwable error) {
            // priority holds the number of failures so far for this entry.
            int nextRetry = entry.priority + 1;
            if (nextRetry >= maxRetries) {
                pendingStore.discard(entry);
                markNotInFlight(entry);
                // Once the last pending entry is dropped the flush job is cancelled, since nothing
                // is left for it.
                if (pendingStore.loadAll().isEmpty()) {
                    jobController.cancelAll();
                }
                "Realtime revenue dropped. reason=max_retry, ".concat(record.describe());
                unnamed.ErrorReporter.logConfig(config);
                return;
            }
            // The new count is persisted before the entry is released, so a reload resumes at the
            // same backoff step.
            pendingStore.updateRetry(entry, nextRetry);
            entry.priority = Math.max(0, nextRetry);
            markNotInFlight(entry);
            unnamed.ErrorReporter.sanitize(record.uploadUrl);
            unnamed.ErrorReporter.logConfig(config);
            synchronized (this) {
                if (retryScheduled) {
                    return;
                }
                retryScheduled = true;
            }
            long[] delaysMs = backoffPolicy.delaysMs;
            double jitterMax = backoffPolicy.jitterMax;
            double jitterMin = backoffPolicy.jitterMin;
            // The index is the retry number minus one, capped at the last step: retry 1 uses 1000
            // ms and retry 3 uses 10000 ms, which with jitter between 0.1 and 0.2 waits about
            // 11000 to 12000 ms.
            long base = delaysMs[Math.min(Math.max(1, nextRetry) - 1, Math.max(1, delaysMs.length) - 1)];
            // A zero base or zero jitterMax skips jitter; equal bounds use jitterMin as a fixed
            // fraction.
            long delay = base > 0L && jitterMax != 0.0
                    ? base + Math.round(base * (jitterMin != jitterMax
                            ? ThreadLocalRandom.current().nextDouble(jitterMin, jitterMax)
                            : jitterMin))
                    : base;
            retryScheduler.postDelayed(new TaskRunnable(25, this), delay);
        }

        public final void enqueueRevenue(RevenueRecord entry) {
            String error = entry.error;
            // Invalid records are logged and not stored, but the backlog is still flushed.
            if (error != null || entry.uploadUrl == null || entry.payload == null) {
                "Realtime revenue skipped. reason=".concat(unnamed.StringUtils.orDefault(error, "invalid_payload"));
                unnamed.ErrorReporter.logConfig(config);
                flushPending(null);
                return;
            }

            // Records with no key skip deduplication entirely.
            String key = entry.dedupeKey();
            if (key != null) {
                ResultHolder cache = this.dedupeCache;
                boolean duplicate;
                synchronized (cache) {
                    String normalizedKey = unnamed.StringUtils.nullIfBlank(key);
                    // This first check lets duplicates return early; the update below checks again
                    // because the lock is released in between.
                    duplicate = normalizedKey != null && ((LinkedHashSet) cache.entries).contains(normalizedKey);
                }
                if (duplicate) {
                    "Realtime revenue skipped. reason=duplicate, ".concat(entry.describe());
                    unnamed.ErrorReporter.logConfig(config);
                    flushPending(null);
                    return;
                }
                ResultHolder seen = this.dedupeCache;
                synchronized (seen) {
                    String normalizedKey = unnamed.StringUtils.nullIfBlank(key);
                    if (normalizedKey != null && !((LinkedHashSet) seen.entries).contains(normalizedKey)) {
                        // Evict the oldest keys until there is room for the new one.
                        while (((LinkedHashSet) seen.entries).size() >= seen.limit) {
                            // The first element iterated in the LinkedHashSet is the oldest
                            // inserted key, so the cache keeps the most recent keys up to its
                            // limit.
                            String eldest = (String) ((LinkedHashSet) seen.entries).iterator().next();
                            ((LinkedHashSet) seen.entries).remove(eldest);
                        }
                        ((LinkedHashSet) seen.entries).add(normalizedKey);
                    } else if (normalizedKey != null) {
                        // Another thread added the same key after the check above.
                        duplicate = true;
                    }
                }
                if (duplicate) {
                    flushPending(null);
                    return;
                }
            }

            AdRequest item = new AdRequest(entry, 0, AdRequest.createId(entry));
            // Saving before any upload means the record survives a process death between here and
            // the network call.
            pendingStore.save(item);

            Context ctx = jobController.context;
            try {
                if (ctx != null) {
                    JobScheduler scheduler = (JobScheduler) ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                    if (scheduler != null) {
                        // A job is scheduled only if none with this id is pending, so repeated
                        // enqueues do not reset its timing; it runs after at least 1 s and by 30 s
                        // at the latest, on any network.
                        JobInfo pending = scheduler.getPendingJob(JOB_ID);
                        if (pending == null) {
                            scheduler.schedule(new JobInfo.Builder(JOB_ID,
                                    new ComponentName(ctx, RevenueFlushJobService.class))
                                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                    .setMinimumLatency(1_000L)
                                    .setOverrideDeadline(30_000L)
                                    .setBackoffCriteria(10_000L, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                                    .build());
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
            // JobScheduler errors are ignored, and the flush runs either way with the new entry
            // first.
            flushPending(item.id);
        }

        public final void upload(AdRequest entry) {
            // Without a usable network the entry stays pending and unmarked, to be picked up by a
            // later flush.
            if (!hasNetwork()) {
                RevenueRecord pendingRecord = entry != null ? entry.record : null;
                "Realtime revenue kept pending. reason=network_unavailable, ".concat(pendingRecord != null ? pendingRecord.describe() : "payload_null");
                unnamed.ErrorReporter.logConfig(config);
                return;
            }

            if (entry == null) {
                return;
            }

            // The per-entry flag stops the same object being sent twice; the shared id set below
            // also stops a separate copy loaded by another scheduler.
            synchronized (entry) {
                if (entry.inFlight) {
                    return;
                }
                entry.inFlight = true;
            }

            AdLifecycle inFlight = this.inFlight;
            String id = entry.id;
            boolean alreadyUploading = false;
            synchronized (inFlight) {
                String normalizedId = unnamed.StringUtils.nullIfBlank(id);
                if (normalizedId != null) {
                    if (((HashSet) inFlight.ids).contains(normalizedId)) {
                        alreadyUploading = true;
                    } else {
                        ((HashSet) inFlight.ids).add(normalizedId);
                    }
                }
            }
            // A clash in the shared set undoes the entry flag so this copy is not left marked as
            // in flight.
            if (alreadyUploading) {
                synchronized (entry) {
                    entry.inFlight = false;
                }
                "Realtime revenue skipped. reason=in_flight, ".concat(entry.record.describe());
                unnamed.ErrorReporter.logConfig(config);
                return;
            }

            RevenueRecord pending = entry.record;
            unnamed.ErrorReporter.sanitize(pending.uploadUrl);
            unnamed.ErrorReporter.logConfig(config);
            unnamed.ErrorReporter.logConfig(config);
            try {
                String endpoint = pending.uploadUrl;
                GroMoreCollectorApi.RevenuePayload payload = pending.payload;
                RevenueTask task = new RevenueTask(this, entry, pending);
                // The result arrives through the consumers holding the task; only an exception
                // thrown while building or subscribing is handled here as a failure.
                RxUtils.subscribe(RxUtils.wrap(RevenueReporter.collectorApi.uploadRealtimeRevenue(endpoint, payload)),
                        new ReportResponseConsumer(1, task), new ErrorConsumer(2, task));
            } catch (RuntimeException requestError) {
                onUploadFailed(entry, pending, requestError);
            }
        }

        private boolean hasNetwork() {
            try {
                Context ctx = contextHolder.context;
                // A missing context counts as online, so uploads are attempted rather than held.
                if (ctx == null) {
                    return true;
                }
                ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) {
                    return false;
                }
                Network active = cm.getActiveNetwork();
                if (active == null) {
                    return false;
                }
                NetworkCapabilities caps = cm.getNetworkCapabilities(active);
                // Both INTERNET and VALIDATED are required, so a connected network that has not
                // passed validation counts as offline; any exception also counts as offline.
                if (caps != null
                        && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    return true;
                }
                return false;
            } catch (Throwable ignored) {
                return false;
            }
        }
    }

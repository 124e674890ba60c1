/*
 * Bundles the scheduler, the pending entry and its record so the upload's response and error
 * consumers can report back for that entry.
 */
package com.fenrizo.ads.gromore;

import unnamed.AdRequest;

public final class RevenueTask {
        public final RevenueUploadScheduler scheduler;
        public final AdRequest entry;
        public final RevenueRecord record;

        public RevenueTask(RevenueUploadScheduler scheduler, AdRequest entry, RevenueRecord record) {
            this.scheduler = scheduler;
            this.entry = entry;
            this.record = record;
        }
    }

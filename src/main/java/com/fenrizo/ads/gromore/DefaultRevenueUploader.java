package com.fenrizo.ads.gromore;

/**
 * The uploader the app's schedulers hold; the upload itself goes through
 * RevenueReporter.collectorApi.
 */
public final class DefaultRevenueUploader implements RevenueUploader {
}

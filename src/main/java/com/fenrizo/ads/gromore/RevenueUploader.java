/*
 * Type of the uploader a RevenueUploadScheduler holds; it declares no methods.
 */
package com.fenrizo.ads.gromore;

public interface RevenueUploader {}

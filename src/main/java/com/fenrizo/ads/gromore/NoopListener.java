/*
 * Declares a final class that implements RevenueUploader and adds no members of its own.
 */
package com.fenrizo.ads.gromore;

public final class NoopListener implements RevenueUploader {
}

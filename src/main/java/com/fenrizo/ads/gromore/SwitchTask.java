/*
 * Fetches the OAID off the main thread before an ad switch request. A latch turns the asynchronous
 * OAID callback into a bounded wait, the router then settles the value, and the result is copied
 * into params and the holder before AdSwitchManager sends the request. The finally block clears
 * AdSwitchManager.inFlight whatever happens above.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AdConfig2;
import unnamed.AdManager;
import unnamed.AdSwitchParams;
import unnamed.AppContext;
import unnamed.ErrorReporter;
import unnamed.MediationAdRouter;
import unnamed.RequestHandle;
import unnamed.StringUtils;
import unnamed.UmengInitHelper;

/**
 * Kind 1: the ad switch request of a device whose OAID is not known yet. It runs on its own
 * thread: it asks for the OAID, waits for it a bounded time, then sends the request with or
 * without it and lets the next caller start its own lookup.
 */
public final class SwitchTask implements Runnable {
    /** Long enough for a local OAID provider, short enough not to hold ads back noticeably. */
    public static final long OAID_WAIT_MS = 2_000L;

    public final Context context;
    public final AdSwitchParams params;
    public final AdManager adManager;
    public final RequestHandle holder;

    public SwitchTask(Context context, AdSwitchParams params, AdManager adManager, RequestHandle holder, int kind) {
        this.context = context;
        this.params = params;
        this.adManager = adManager;
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            try {
                // The cast assumes the default context's config is an AdConfig2; any other type
                // throws ClassCastException, which is caught and reported below.
                AdConfig2 config = (AdConfig2) AppContext.createDefault(context, false).config;
                CountDownLatch answered = new CountDownLatch(1);
                // A one-slot array, because the lambda can only capture effectively final locals;
                // once await returns because of countDown, the latch makes the callback's write
                // visible here.
                String[] found = new String[1];
                UmengInitHelper.requestOaid(context, config, oaid -> {
                    found[0] = oaid;
                    answered.countDown();
                });
                // Returns when the callback counts down or after OAID_WAIT_MS, whichever comes
                // first; its boolean result is not read, so a timeout just leaves found[0] null,
                // e.g. an answer arriving after 2,000 ms is not used here.
                answered.await(OAID_WAIT_MS, TimeUnit.MILLISECONDS);
                // The runtime's router keeps what it resolves, so the next request finds it cached.
                MediationAdRouter router = (MediationAdRouter) GroMoreSdkHelper.sdkStateHolder.extra;
                // found[0] is null when no answer came in time, so resolveOaid is then given null.
                String oaid = router.resolveOaid(config, context, found[0]);
                // An OAID the caller already put in params wins; it is only replaced when it is
                // null or trims to nothing.
                if (oaid != null && StringUtils.trimToNull(params.oaid) == null) {
                    params.oaid = oaid;
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the wait cleared, so later code on this thread
                // still sees the interruption; the request still goes out below.
                Thread.currentThread().interrupt();
            } catch (Throwable e) {
                // Without an OAID the request still goes out; the collector treats it as unknown.
                ErrorReporter.report(e);
            }
            // holder is optional; when given, it records the same OAID the request carries, which
            // may still be null.
            if (holder != null) {
                holder.oaid = params.oaid;
            }
            // Sent whether or not an OAID was found, even after an interrupt or an error above.
            AdSwitchManager.sendAdSwitchRequest(context, params, adManager, holder);
        } finally {
            // Cleared in finally so an exception from the send can't leave the flag set for good.
            AdSwitchManager.inFlight.set(false);
        }
    }
}

/*
 * Shared setup for tests whose collector answers come back on real threads. start brings the
 * collector up on a free port, marks the network validated and redirects the SDK config to it.
 * stop restores the configured URL. waitFor polls a condition while driving the Robolectric main
 * looper.
 */
package com.fenrizo.ads.gromore;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.fenrizo.collector.CollectorServer;

import java.util.function.BooleanSupplier;

import unnamed.AdConfig2;

import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The host's part for tests that talk to the collector: the stand-in on a free port with the
 * app's settings pointed at it, a network that is validated or not, and bounded waits for answers
 * that come back on real threads.
 */
public final class CollectorTestSupport {
    private CollectorTestSupport() {
    }

    /**
     * Starts the collector, lets the start-up ad switch request of this test's App finish (it may
     * wait for an OAID), then points the settings at the collector and forgets what it received.
     */
    public static void start(Context context) throws Exception {
        // Port 0 asks for any free port, and the port actually bound is returned.
        int port = CollectorServer.start(0);
        setOnline(context, true);
        GroMoreSdkHelper.getConfig().apiBaseUrl = "http://localhost:" + port;
        waitFor(() -> !AdSwitchManager.inFlight.get());
        // The start-up requests answer within a few hundred ms once sent.
        long until = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < until) {
            // Idling the main looper inside the window delivers callbacks that background answers
            // posted to it.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Clearing last drops whatever start-up traffic reached the collector, so tests count only
        // their own requests.
        CollectorServer.clear();
    }

    /** Points the settings back at the collector the settings file names. */
    public static void stop(Context context) {
        GroMoreSdkHelper.getConfig().apiBaseUrl = AdConfig2.load(context).apiBaseUrl;
        CollectorServer.clear();
    }

    /** The active network validated for the internet, or not. */
    public static void setOnline(Context context, boolean online) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline means a capability set with neither INTERNET nor VALIDATED.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper is idled before each check so that posted callbacks run first. Because
            // the condition is tested before the deadline, one check just past 10 s can still
            // pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                // fail throws AssertionError, which ends the loop.
                fail("condition not met within 10 s");
            }
            Thread.sleep(20);
        }
    }
}

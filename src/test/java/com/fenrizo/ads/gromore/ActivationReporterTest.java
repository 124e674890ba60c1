/*
 * Robolectric tests of activation reporting against the local collector. Each test starts the
 * collector through CollectorTestSupport and empties the activation preferences. The first checks
 * that one accepted report is recorded under its report key and is not sent again. The second
 * checks that a refused report is kept as pending and cleared once a later call is accepted.
 */
package com.fenrizo.ads.gromore;

import static com.fenrizo.ads.gromore.CollectorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.fenrizo.collector.CollectorServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivationReporterTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CollectorTestSupport.start(app);
        prefs = app.getSharedPreferences("gromore_activation_cache", 0);
        // What the start-up report of this test's App left behind.
        prefs.edit().clear().commit();
    }

    @After
    public void tearDown() {
        CollectorTestSupport.stop(app);
    }

    @Test
    public void activationIsSentOncePerInstall() throws Exception {
        ActivationReporter.reportActivation(app, GroMoreSdkHelper.getConfig());
        waitFor(() -> prefs.getBoolean("activation_reported", false));

        JsonObject sent = CollectorServer.accepted(CollectorServer.ACTIVATION).get(0);
        // The expected key joins the fixed number, the package name and the channel with '|'.
        String key = "5000000|" + app.getPackageName() + "|official";
        assertEquals(key, sent.get("reportKey").getAsString());
        assertEquals("official", sent.get("channel").getAsString());
        assertEquals(key, prefs.getString("activation_report_key", null));
        assertTrue(prefs.getBoolean("reported_" + key, false));

        ActivationReporter.reportActivation(app, GroMoreSdkHelper.getConfig());
        // A skipped report changes no state to wait on, so the sleep gives any second send time to
        // arrive; waitFor(() -> true) then idles the main looper once before counting.
        Thread.sleep(300);
        waitFor(() -> true);
        // Exactly one accepted activation proves that the second call sent nothing.
        assertEquals(1, CollectorServer.accepted(CollectorServer.ACTIVATION).size());
    }

    @Test
    public void aRefusedReportStaysPendingUntilAccepted() throws Exception {
        String key = "5000000|" + app.getPackageName() + "|official";
        // Refuses exactly the next activation call, so the first report fails and the second is
        // accepted.
        CollectorServer.failNext(CollectorServer.ACTIVATION, 1);
        ActivationReporter.reportActivation(app, GroMoreSdkHelper.getConfig());
        // The refusal is visible as a pending time stored under this report key.
        waitFor(() -> prefs.contains("pending_activation_time_" + key));
        assertFalse(prefs.getBoolean("activation_reported", false));

        ActivationReporter.reportActivation(app, GroMoreSdkHelper.getConfig());
        waitFor(() -> prefs.getBoolean("activation_reported", false));
        assertFalse(prefs.contains("pending_activation_time_" + key));
        // After success, both the per-key pending time and the general pending time must be gone.
        assertFalse(prefs.contains("activation_pending_time"));
    }
}

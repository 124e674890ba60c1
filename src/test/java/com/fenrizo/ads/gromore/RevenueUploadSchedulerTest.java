/*
 * Follows a revenue record from enqueue through the persistent pending store to the collector's
 * revenue endpoint. The cases are dropping a repeated show, retries with backoff, holding records
 * while offline for the flush job, and an invalid record among a backlog. setUp clears static
 * state an earlier test may leave: the cached pending store, in-flight ids, the ad switch and
 * StartActivity.startMode. tearDown restores AdManager2.ecpm and stops the collector. A pending
 * AdRequest's priority is read as the number of failed attempts so far.
 */
package com.fenrizo.ads.gromore;

import static com.fenrizo.ads.gromore.CollectorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.os.Looper;

import com.fenrizo.collector.CollectorServer;
import com.fenrizo.project.activity.StartActivity;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdManager2;
import unnamed.AdRequest;

@RunWith(RobolectricTestRunner.class)
public class RevenueUploadSchedulerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // As in a fresh process: the store of this test's files, nothing in flight.
        RevenueReporter.pendingStore = null;
        RevenueUploadScheduler.defaultInFlight.ids.clear();
        CollectorTestSupport.start(app);
        synchronized (GroMoreSdkHelper.sdkState) {
            GroMoreSdkHelper.sdkState.adEnabled = true;
        }
        StartActivity.startMode = 0;
    }

    @After
    public void tearDown() {
        // Later tests change ecpm; putting back "15.00" keeps the revenue the first test expects.
        AdManager2.ecpm = "15.00";
        CollectorTestSupport.stop(app);
    }

    private List<AdRequest> pending() {
        return RevenueReporter.getPendingStore(app).loadAll();
    }

    private JobScheduler jobs() {
        return app.getSystemService(JobScheduler.class);
    }

    /** A valid record of a shown splash, as RevenueReporter builds one. */
    private void enqueue(String requestId) {
        // Built from the configured apiBaseUrl plus the REVENUE path, so the record targets the
        // running collector.
        String url = GroMoreSdkHelper.getConfig().apiBaseUrl + CollectorServer.REVENUE;
        // The app id, code id, sdk name and package match what the first test asserts on an
        // upload; the last argument is a fixed millisecond timestamp.
        GroMoreCollectorApi.RevenuePayload payload = new GroMoreCollectorApi.RevenuePayload("5000000", requestId, "880000001",
                null, null, new BigDecimal("12.5"), app.getPackageName(), null, null, null, null, null, "pangle", null, null,
                null, null, null, null, null, null, 1_700_000_000_000L);
        // A new scheduler is built on every call, so the duplicate check in the first test depends
        // on state kept beyond one scheduler instance.
        RevenueReporter.createUploadScheduler(app, GroMoreSdkHelper.getConfig())
                .enqueueRevenue(new RevenueRecord(url, requestId, "880000001", "splash", payload, null));
    }

    @Test
    public void aShownAdReachesTheCollectorOnce() throws Exception {
        // Starting the start screen shows a splash, whose revenue is then uploaded; waitFor polls
        // until the collector holds one record.
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(() -> CollectorServer.accepted(CollectorServer.REVENUE).size() == 1);
        JsonObject sent = CollectorServer.accepted(CollectorServer.REVENUE).get(0);
        assertEquals("5000000", sent.get("appId").getAsString());
        assertEquals("880000001", sent.get("codeId").getAsString());
        // Compared as BigDecimal, so the scale counts too: 15.00 and 15.0 would not be equal.
        assertEquals(new BigDecimal("15.00"), sent.get("revenue").getAsBigDecimal());
        assertEquals(app.getPackageName(), sent.get("packageName").getAsString());
        assertEquals("pangle", sent.get("sdkName").getAsString());
        waitFor(() -> pending().isEmpty());
        // Once the store is empty, no flush job stays scheduled.
        assertNull(jobs().getPendingJob(RevenueFlushJobService.JOB_ID));

        // The same show reported again (same requestId, code id and ad type) is dropped.
        enqueue(sent.get("requestId").getAsString());
        // The sleep and a trivial waitFor give any background upload time to arrive before
        // requests are counted.
        Thread.sleep(300);
        waitFor(() -> true);
        // received counts every request, failed ones too, so 1 shows the repeat was never sent.
        assertEquals(1, CollectorServer.received(CollectorServer.REVENUE));
    }

    @Test
    public void aFailedUploadIsKeptAndRetriedWithBackoffAtMostSixTimes() throws Exception {
        // Only the first upload fails; the retry succeeds.
        CollectorServer.failNext(CollectorServer.REVENUE, 1);
        enqueue("req-retry");
        // After the failure the record stays in the store with priority 1.
        waitFor(() -> pending().size() == 1 && pending().get(0).priority == 1);
        // The first retry waits 1 s plus 10-20 % jitter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1099));
        // At 1099 ms the retry, due at 1100 ms at the earliest (1 s plus 10 %), has not gone out.
        assertEquals(1, CollectorServer.received(CollectorServer.REVENUE));
        // 101 ms more reaches 1200 ms, the latest delay (1 s plus 20 %), so the retry has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(101));
        waitFor(() -> CollectorServer.accepted(CollectorServer.REVENUE).size() == 1 && pending().isEmpty());

        CollectorServer.clear();
        // 99 failures outlast every allowed attempt.
        CollectorServer.failNext(CollectorServer.REVENUE, 99);
        enqueue("req-doomed");
        // Each round waits until the record shows retry failed attempts, then advances 150 s so
        // the next retry fires.
        for (int retry = 1; retry <= 5; retry++) {
            int tries = retry;
            waitFor(() -> pending().size() == 1 && pending().get(0).priority == tries);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        }
        // After the sixth failure the record is removed from the store rather than kept.
        waitFor(() -> pending().isEmpty());
        // Another 300 s with no new request shows the count stays at six.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        assertEquals(6, CollectorServer.received(CollectorServer.REVENUE));
    }

    @Test
    public void offlineKeepsTheRecordAndTheFlushJobSendsIt() throws Exception {
        // With the network off, enqueue only stores the record and schedules a flush job.
        CollectorTestSupport.setOnline(app, false);
        enqueue("req-offline");
        assertEquals(1, pending().size());
        assertNotNull(jobs().getPendingJob(RevenueFlushJobService.JOB_ID));

        CollectorTestSupport.setOnline(app, true);
        RevenueFlushJobService service = Robolectric.buildService(RevenueFlushJobService.class).create().get();
        // true means the job continues in the background; the call is made with null parameters.
        assertTrue(service.onStartJob(null));
        waitFor(() -> CollectorServer.accepted(CollectorServer.REVENUE).size() == 1 && pending().isEmpty());
        assertEquals(1, CollectorServer.received(CollectorServer.REVENUE));
        // Lets the service finish the job on the main looper before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(shadowOf(service).getIsJobFinished());
        // The store emptied, so the job ends without asking to be rescheduled.
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void anInvalidRecordIsOnlyLoggedWhileTheBacklogStillGoesOut() throws Exception {
        CollectorTestSupport.setOnline(app, false);
        enqueue("req-backlog");
        CollectorTestSupport.setOnline(app, true);

        // A non-numeric ecpm makes the record for the shown splash invalid, so it is logged and
        // never uploaded.
        AdManager2.ecpm = "abc";
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(() -> CollectorServer.accepted(CollectorServer.REVENUE).size() == 1 && pending().isEmpty());
        // The one accepted upload is the backlog record, not the splash's.
        assertEquals("req-backlog", CollectorServer.accepted(CollectorServer.REVENUE).get(0).get("requestId").getAsString());
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(1, CollectorServer.received(CollectorServer.REVENUE));
    }
}

/*
 * Runs the App as a fresh launch in each test. launch restarts the collector on port 18766, resets
 * the process-wide state an earlier test may have changed, sets the developer-options global
 * setting, and builds StartActivity from the launcher intent. With developer options off, the
 * splash shows and its revenue reaches the collector. With them on, the start screen stays plain
 * and a tab switch shows no interstitial. tearDown stops the collector after every test.
 */
package com.fenrizo.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.fenrizo.ads.gromore.CollectorTestSupport;
import com.fenrizo.ads.gromore.GroMoreSdkHelper;
import com.fenrizo.ads.gromore.RevenueReporter;
import com.fenrizo.collector.CollectorServer;
import com.fenrizo.project.MainActivity;
import com.fenrizo.txbus.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import unnamed.AdManager;
import unnamed.MediationAdRouter;

/**
 * A new process started from the launcher, nothing forced: the collector listens where the
 * settings point before the App starts, and the start screen opens while the ad switch is still
 * being asked.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ColdStartTest {

    @After
    public void tearDown() {
        CollectorServer.stop();
    }

    /**
     * Starts the collector on the settings file's port, undoes what earlier tests in this JVM left
     * of the process (settings pointed elsewhere, the switch answered, an interstitial preloaded,
     * revenue kept for upload, a first start run), sets the device's developer options, then
     * starts the App and opens the launcher's screen.
     */
    private static StartActivity launch(boolean developerOptions) throws Exception {
        // Stopping first lets launch start cleanly even if a server from an earlier run is still
        // up.
        CollectorServer.stop();
        CollectorServer.start(18766);
        synchronized (GroMoreSdkHelper.sdkState) {
            // config is null until the SDK config has been loaded; only an existing one is pointed
            // at this collector's base URL.
            if (GroMoreSdkHelper.sdkState.config != null) {
                GroMoreSdkHelper.sdkState.config.apiBaseUrl = CollectorServer.baseUrl();
            }
            // Marks the switch as unanswered so the start screen has to ask again.
            GroMoreSdkHelper.sdkState.switchResolved = false;
        }
        ((MediationAdRouter) ((AdManager) GroMoreSdkHelper.adFacade.source).extra).target = null;
        RevenueReporter.pendingStore = null;
        StartActivity.startMode = 0;
        // 1 turns developer options on and 0 turns them off for this launch.
        Settings.Global.putInt(null, "development_settings_enabled", developerOptions ? 1 : 0);
        Application app = RuntimeEnvironment.getApplication();
        CollectorTestSupport.setOnline(app, true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(StartActivity.class, launch).setup().get();
    }

    private static boolean showsAd(Activity activity) {
        // Uses StartActivityTest's check, which looks only at the direct children of the content
        // view.
        return StartActivityTest.showsAd(activity.findViewById(android.R.id.content));
    }

    @Test
    public void answeredOnTheSplashShowsAndItsRevenueReachesTheCollector() throws Exception {
        StartActivity start = launch(false);
        // The splash and its revenue arrive in the background, so both are polled for.
        CollectorTestSupport.waitFor(() -> showsAd(start));
        CollectorTestSupport.waitFor(() -> !CollectorServer.accepted(CollectorServer.REVENUE).isEmpty());
        assertEquals("880000001", CollectorServer.accepted(CollectorServer.REVENUE).get(0).get("codeId").getAsString());
    }

    @Test
    public void answeredOffTheStartIsPlainAndATabSwitchShowsNoInterstitial() throws Exception {
        StartActivity start = launch(true);
        // The plain start image becoming visible marks the path without ads.
        CollectorTestSupport.waitFor(() -> start.findViewById(R.id.startTextImage).getVisibility() == View.VISIBLE);
        assertFalse(showsAd(start));

        // 1500 ms lets the start screen hand over to the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Main is built from the intent the start screen started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navNearby);
        // One second gives any interstitial triggered by the tab switch time to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(showsAd(main));
    }
}

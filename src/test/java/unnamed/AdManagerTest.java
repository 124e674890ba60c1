/*
 * Tests of the ad façade's show path. setUp enables ads and starts GroMoreSdkHelper as at process
 * start, then idles so the session's interstitial preload completes. showsAd spots a shown ad by a
 * TextView reading "AD" in the activity's content, and preloaded follows the façade's source chain
 * to the current PreloadedAd. A tab switch consumes a fresh preload and shows it for three
 * seconds, after which a new preload replaces it. A preload aged 55 minutes is not shown, and its
 * failed reload is only logged. Reward ads finish with run after closing, report load failures
 * before run, and send their revenue to CollectorServer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrizo.ads.gromore.CollectorTestSupport;
import com.fenrizo.ads.gromore.GroMoreSdkHelper;
import com.fenrizo.collector.CollectorServer;
import com.google.gson.JsonObject;
import com.fenrizo.project.MainActivity;
import com.fenrizo.txbus.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The façade's shows: the session's interstitial on a tab switch, and reward ads. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Holds "done" for run and "code message" for errors, in the order the listener heard them.
     */
    private final List<String> heard = new ArrayList<>();
    private final AdShowListener listener = new AdShowListener() {
        @Override
        public void run() {
            heard.add("done");
        }

        @Override
        public void onError(int code, String message) {
            heard.add(code + " " + message);
        }
    };

    @Before
    public void setUp() throws Exception {
        CollectorTestSupport.start(RuntimeEnvironment.getApplication());
        synchronized (GroMoreSdkHelper.sdkState) {
            GroMoreSdkHelper.sdkState.adEnabled = true;
        }
        // As at process start: the SDK is ready and the session preloads its interstitial.
        GroMoreSdkHelper.start(RuntimeEnvironment.getApplication());
        // Idling completes the preload, so each test starts with a loaded interstitial.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean showsAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // contentEquals compares the characters of any CharSequence, so styled text that reads
            // "AD" also matches.
            if (child instanceof TextView && "AD".contentEquals(((TextView) child).getText())) {
                return true;
            }
        }
        return false;
    }

    private static PreloadedAd preloaded() {
        // Each cast throws ClassCastException if the façade is wired differently, failing the test
        // instead of reading the wrong object.
        return (PreloadedAd) ((MediationAdRouter) ((AdManager) GroMoreSdkHelper.adFacade.source).extra).target;
    }

    private static void switchTab(MainActivity main, int tab) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(tab);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTabSwitchShowsTheSessionsPreloadedInterstitial() {
        // The entry is captured before the switch so its loaded and consumed flags can be checked
        // after it is replaced.
        PreloadedAd entry = preloaded();
        assertTrue(entry.loaded);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the main screen alone shows nothing; only the tab switch shows the interstitial.
        assertTrue(!showsAd(main));

        switchTab(main, R.id.navNearby);
        assertTrue(entry.consumed);
        assertTrue(showsAd(main));

        // After three seconds of looper time the ad is gone, and preloaded() returns a new entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(!showsAd(main));
        assertNotSame(entry, preloaded());
    }

    @Test
    public void aPreloadOf55MinutesIsDroppedAndAFailedLoadOnlyLogged() {
        PreloadedAd entry = preloaded();
        // Moving loadTime back 55 × 60 × 1000 = 3,300,000 ms ages the preload so it is dropped
        // instead of shown.
        entry.loadTime -= 55 * 60 * 1000L;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();
        // The replacement load fails, and its message is only logged under AdFacade, with nothing
        // shown.
        AdManager2.failNextLoad(20001, "no fill");

        switchTab(main, R.id.navMine);
        assertTrue(!showsAd(main));
        assertEquals("tab switch ad skipped: no fill", ShadowLog.getLogsForTag("AdFacade").get(0).msg);
    }

    @Test
    public void aRewardAdIsShownAndItsCloseEndsTheShow() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GroMoreSdkHelper.adFacade.showAd(activity, new AdConfig(2, null), listener);
        shadowOf(Looper.getMainLooper()).idle();
        // The reward view appears only after a further 300 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(showsAd(activity));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // run is called once, when the reward ad closes after three seconds.
        assertEquals(List.of("done"), heard);
        // The show's revenue reached the collector.
        CollectorTestSupport.waitFor(() -> !CollectorServer.accepted(CollectorServer.REVENUE).isEmpty());
        JsonObject record = CollectorServer.accepted(CollectorServer.REVENUE).get(0);
        assertEquals("880000002", record.get("codeId").getAsString());
        // The record carries the reward's code id and the revenue as a two-decimal string.
        assertEquals("15.00", record.get("revenue").getAsString());
    }

    @Test
    public void aRewardThatFailsToLoadTellsTheCodesError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The failure has a null message, so the listener hears the default "Reward load failed."
        // text.
        AdManager2.failNextLoad(20001, null);
        GroMoreSdkHelper.adFacade.showAd(activity, new AdConfig(2, null), listener);
        shadowOf(Looper.getMainLooper()).idle();

        // A failed load still ends the show: the error is heard first, then run.
        assertEquals(List.of("20001 Reward load failed.", "done"), heard);
    }
}

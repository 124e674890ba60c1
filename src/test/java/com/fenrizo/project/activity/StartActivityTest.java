/*
 * Covers the start screen's outcomes: a splash shown in the content view until it closes, the
 * plain screen on no fill, the plain screen after a splash not rendered within 5 seconds, the
 * quicker hand-off when startMode is 1, and the error for a splash loaded without a container.
 * setUp asks for the ad switch and waits until sdkState.adEnabled is true, so every test starts
 * with ads on and startMode 0. assertMovedToMain pops the next started intent, checks it targets
 * MainActivity, and checks the start screen is finishing.
 */
package com.fenrizo.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrizo.ads.gromore.AdSwitchManager;
import com.fenrizo.ads.gromore.CollectorTestSupport;
import com.fenrizo.ads.gromore.GroMoreSdkHelper;
import com.fenrizo.project.MainActivity;
import com.fenrizo.txbus.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdBuilder;
import unnamed.AdConfig;
import unnamed.AdLoadListener;
import unnamed.AdManager;
import unnamed.AdManager2;
import unnamed.AdSwitchParams;
import unnamed.MediationAdRouter;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CollectorTestSupport.start(app);
        // The App's ad switch asked again now that the collector is up; the start screens below
        // open once it has answered.
        AdSwitchManager.requestAdSwitch(app, new AdSwitchParams(), GroMoreSdkHelper.sdkStateHolder, null);
        // Polls because the switch answer arrives in the background.
        CollectorTestSupport.waitFor(() -> GroMoreSdkHelper.sdkState.adEnabled);
        StartActivity.startMode = 0;
    }

    static boolean showsAd(ViewGroup group) {
        // Only direct children are searched, so an "AD" label nested deeper is not found.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // contentEquals compares against any CharSequence, since getText may return styled
            // text rather than a String.
            if (child instanceof TextView && "AD".contentEquals(((TextView) child).getText())) {
                return true;
            }
        }
        return false;
    }

    private static void assertMovedToMain(StartActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSplashShowsInTheContentUntilItClosesThenMain() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(showsAd(activity.findViewById(android.R.id.content)));
        assertTrue(activity.adLoaded);
        assertEquals(2, activity.groMoreState);
        // While the splash is up, no screen has been started yet.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Three more seconds let the splash close, after which the main screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertMovedToMain(activity);
    }

    @Test
    public void noFillShowsThePlainStartScreenThenMain() {
        // The next load fails with code 20001, so no splash is shown.
        AdManager2.failNextLoad(20001, "no fill");
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.startTextImage).getVisibility());
        assertTrue(!activity.adLoaded && !activity.waitingForAd);
        // 1500 ms is enough for the plain screen to move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertMovedToMain(activity);
    }

    @Test
    public void aSplashNotRenderedIn5SecondsGivesWay() {
        com.byazt.zh.or started = AdManager2.sdk;
        // The previous value is kept in started and restored in finally so later tests are
        // unaffected.
        AdManager2.sdk = new com.byazt.zh.or();
        try {
            StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
            // At 4900 ms the plain start image is still hidden while the splash is awaited.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
            assertEquals(View.GONE, activity.findViewById(R.id.startTextImage).getVisibility());

            // 200 ms more, 5100 ms in all, passes the 5-second limit, so the plain image shows and
            // timedOut is set.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.startTextImage).getVisibility());
            assertTrue(activity.timedOut);
        } finally {
            AdManager2.sdk = started;
        }
    }

    @Test
    public void aLaterStartMovesOnOnceTheFirstSplashIsShown() {
        // With startMode 1, main is started as soon as the splash shows, with no extra idle time.
        StartActivity.startMode = 1;
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(showsAd(activity.findViewById(android.R.id.content)));
        assertMovedToMain(activity);
    }

    @Test
    public void aSplashWithoutContainerFailsWithMinus9002() {
        List<String> errors = new ArrayList<>();
        AdLoadListener listener = (code, message) -> errors.add(code + " " + message);
        // The router is built directly instead of through the start screen.
        MediationAdRouter router = new MediationAdRouter(new AdBuilder(new AdConfig(1, null)));
        AdManager session = (AdManager) GroMoreSdkHelper.adFacade.source;
        // loadAd is passed null in place of a container; wrapCallback turns the listener into the
        // callback loadAd reports through.
        session.loadAd(null, router, GroMoreSdkHelper.adFacade.wrapCallback(null, router, listener));

        // No looper is idled, so the -9002 error must arrive before loadAd returns.
        assertEquals(List.of("-9002 Splash container is required."), errors);
    }
}

/*
 * Checks the main screen's navigation: the fragment each bottom tab shows and keeps across
 * recreation, the two-press back exit, the home screen's entry points, and the settings pages
 * reached from the mine tab. startedClass pops the next started intent from the shadow and returns
 * its class name, or null when nothing was started. Because that call consumes the intent, each
 * click is checked right after it happens, and a null result means the click opened no screen.
 */
package com.fenrizo.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import com.fenrizo.project.activity.AgreementActivity;
import com.fenrizo.project.feedback.FeedbackActivity;
import com.fenrizo.project.settings.SettingsActivity;
import com.fenrizo.project.ui.route.BusInfoActivity;
import com.fenrizo.project.ui.route.MyRoutesActivity;
import com.fenrizo.project.ui.route.RoutePlanActivity;
import com.fenrizo.project.ui.search.NearbyStationsActivity;
import com.fenrizo.project.ui.search.SearchActivity;
import com.fenrizo.txbus.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionClickListener;
import unnamed.HomeFragment;
import unnamed.MineFragment;
import unnamed.NearbyFragment;
import unnamed.PlacesFragment;
import unnamed.QuickAction;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String startedClass(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eachTabShowsItsFragmentAndTheTabSurvivesRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Home is the fragment shown right after setup.
        assertTrue(activity.currentFragment instanceof HomeFragment);

        BottomNavigationView nav = activity.findViewById(R.id.bottomNavigation);
        // ids and types are parallel arrays: selecting the tab at index i must show an instance of
        // types[i].
        int[] ids = {R.id.navNavigation, R.id.navNearby, R.id.navMine};
        Class<?>[] types = {PlacesFragment.class, NearbyFragment.class, MineFragment.class};
        for (int i = 0; i < ids.length; i++) {
            nav.setSelectedItemId(ids[i]);
            // Fragment transactions run on the main looper; idling applies them before
            // currentFragment is read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.currentFragment;
            assertTrue(types[i].isInstance(shown));
            // Each fragment carries the tag tabTagForId gives its tab id, which is how it can be
            // looked up again by tag.
            assertEquals(MainActivity.tabTagForId(ids[i]), shown.getTag());
            assertTrue(shown.isVisible());
        }

        // The loop ends on the mine tab, so recreation must restore that selection rather than
        // return to home.
        controller.recreate();
        MainActivity recreated = controller.get();
        assertEquals(R.id.navMine, recreated.selectedTab);
        assertTrue(recreated.currentFragment instanceof MineFragment);
        assertTrue(recreated.currentFragment.isVisible());
        // The fragment tagged tab_trip is still in the fragment manager after recreation, but
        // hidden.
        assertFalse(recreated.getSupportFragmentManager().findFragmentByTag("tab_trip").isVisible());
    }

    @Test
    public void aSecondBackWithinTwoSecondsExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fixes the clock at 10 000 ms so the time of the first press is known.
        SystemClock.setCurrentTimeMillis(10_000);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(activity.getString(R.string.main_exit_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The second press lands at 12 000 ms, exactly 2000 ms after the first, and still exits,
        // so the two-second window includes its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quickActionsAndSearchEntryOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.currentFragment;
        // Parallel with screens: clicking ids[i] must start screens[i].
        int[] ids = {R.id.homeQuickStation, R.id.homeQuickRoute, R.id.homeQuickLines, R.id.homeQuickBusInfo,
                R.id.homeSearchEntry};
        Class<?>[] screens = {NearbyStationsActivity.class, RoutePlanActivity.class, MyRoutesActivity.class,
                BusInfoActivity.class, SearchActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.requireView().findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), startedClass(activity));
        }

        // An ActionClickListener with code 1 and the label 公交卡 shows the pending-feature toast
        // built from that label instead of starting a screen; onClick accepts a null view here.
        new ActionClickListener(1, home, new QuickAction(R.id.mineSettingsRow), "公交卡").onClick(null);
        assertEquals(activity.getString(R.string.home_feature_pending_format, "公交卡"),
                ShadowToast.getTextOfLatestToast());
        // null confirms that the click started no activity.
        assertEquals(null, startedClass(activity));
    }

    @Test
    public void mineOpensSettingsWhoseRowsOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navMine);
        // Applies the tab switch so the mine fragment's settings row exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mineSettingsRow).performClick();
        assertEquals(SettingsActivity.class.getName(), startedClass(main));

        // SettingsActivity is built on its own; the intent from the row click was only checked by
        // class.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settingsPrivacyRow).performClick();
        // The privacy row opens AgreementActivity with the privacy title as the page-title extra.
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(settings.getString(R.string.agreement_privacy_title),
                privacy.getStringExtra(AgreementActivity.EXTRA_PAGE_TITLE));

        settings.findViewById(R.id.settingsUserAgreementRow).performClick();
        Intent agreement = shadowOf(settings).getNextStartedActivity();
        assertEquals(settings.getString(R.string.agreement_user_title),
                agreement.getStringExtra(AgreementActivity.EXTRA_PAGE_TITLE));
        // Built from the user-agreement intent, so its title extra sets the toolbar title.
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get();
        assertEquals(settings.getString(R.string.agreement_user_title),
                ((androidx.appcompat.widget.Toolbar) page.findViewById(R.id.ll_agreement_top)).getTitle().toString());
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("privacy_policy"));

        settings.findViewById(R.id.settingsFeedbackRow).performClick();
        assertEquals(FeedbackActivity.class.getName(), startedClass(settings));
    }
}

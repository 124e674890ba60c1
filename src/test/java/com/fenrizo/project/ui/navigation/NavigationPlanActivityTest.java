/*
 * Sets PlaceStore.INSTANCE's routeOrigin and destination, then opens NavigationPlanActivity with
 * extra_from_route_plan. It idles the main looper so the route search's posted result is drawn
 * before anything is asserted. The success test reads the activity's schemes list, the matching
 * schemeViews cards at the same indexes, selectedScheme, and the origin and destination text
 * views. The failure test expects schemesContainer to hold a single TextView whose text is the
 * reason. @Before reloads the shared store so each test starts from what is saved.
 */
package com.fenrizo.project.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenrizo.txbus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocationData;
import unnamed.PlaceStore;
import unnamed.TransitRoute;

/** Bus plan: schemes between the ends, a tap selects, swap reverses; bad ends or no route give the reason. */
@RunWith(RobolectricTestRunner.class)
public class NavigationPlanActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PlaceStore store = PlaceStore.INSTANCE;
    /**
     * One fixed origin serves both tests, so only the destination differs between the success and
     * failure cases.
     */
    private final LocationData station = new LocationData("s", "合肥站", "", "站前路1号", "poi", 31.8856, 117.309);

    @Before
    public void freshStore() {
        store.load(app);
    }

    @Test
    public void schemesRunFromTheChosenOriginAndATapSelectsOne() {
        // The origin picked in the route plan that opens this, not the device's (there is no fix here).
        store.routeOrigin = station;
        store.setDestination(new LocationData("t", "三孝口", "", "长江中路", "poi", 31.866, 117.2722));

        NavigationPlanActivity activity = open();
        assertEquals("合肥站", activity.originView.getText().toString());
        // More than one scheme is required because the tap below selects index 1.
        assertTrue(activity.schemes.size() > 1);
        TransitRoute first = activity.schemes.get(0);
        assertEquals("1路", first.title);
        // The subtitle is passed as the failure message. The pattern accepts a single-digit
        // segment count, for example "最舒适 · 2 段出行".
        assertTrue(first.subtitle, first.subtitle.matches("最舒适 · \\d 段出行"));
        View card = activity.schemeViews.get(0);
        assertEquals("1路", text(card, R.id.navigationSchemeTitle));
        assertEquals(first.duration, text(card, R.id.navigationSchemeDuration));
        assertEquals("约 1元", text(card, R.id.navigationSchemeFare));
        assertTrue(text(card, R.id.navigationSchemeWalk).startsWith("步行 "));

        // schemeViews and schemes share indexes, so tapping card 1 must make schemes.get(1) the
        // selected scheme.
        activity.schemeViews.get(1).performClick();
        assertEquals(activity.schemes.get(1), activity.selectedScheme);

        activity.findViewById(R.id.navigationPlanSwap).performClick();
        // Swapping the ends starts a new search whose result arrives on the main looper, so the
        // looper is idled before the reversed ends and schemes are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("三孝口", activity.originView.getText().toString());
        assertEquals("合肥站", activity.destinationView.getText().toString());
        assertTrue(activity.schemes.get(0).segments.size() > 0);
    }

    @Test
    public void invalidEndsOrNoRouteShowTheReason() {
        // No destination and no device fix: nothing to plan.
        store.routeOrigin = station;
        assertEquals("无法规划路线：高德 Key 未配置或起终点坐标无效", message(open()));

        // Two cities apart: the search finds no route.
        store.setDestination(new LocationData("w", "芜湖站", "", "", "poi", 31.3421, 118.4168));
        // Both ends now have valid coordinates, so the reason changes from invalid ends to an
        // empty search result.
        assertEquals("高德路线暂无结果", message(open()));
    }

    private NavigationPlanActivity open() {
        // Every open goes through the route-plan path, so the origin always comes from
        // store.routeOrigin.
        Intent intent = new Intent(app, NavigationPlanActivity.class).putExtra("extra_from_route_plan", true);
        NavigationPlanActivity activity = Robolectric.buildActivity(NavigationPlanActivity.class, intent).setup().get();
        // Idling here lets the first search's result, or its failure message, be drawn before open
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String message(NavigationPlanActivity activity) {
        // On failure the cards are replaced by exactly one child; a second child fails the test
        // before the text is read.
        assertEquals(1, activity.schemesContainer.getChildCount());
        return ((TextView) activity.schemesContainer.getChildAt(0)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

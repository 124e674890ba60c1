/*
 * Robolectric tests drive RoutePlanActivity against the shared PlaceStore singleton and a location
 * manager that LocationTestSupport switches on and later feeds fixes through. The first test
 * follows one screen from start to finish. The origin shows the fallback text until a fix arrives,
 * then the current location. Tapping either end starts a place search whose mode extra names that
 * end, swapping exchanges the ends and persists them, and starting opens NavigationPlanActivity.
 * The second test picks an origin through PlaceSearchActivity, then checks that neither the
 * navigation tab's search nor a later plan screen inherits it. Started intents are popped one at a
 * time, so each click's intent must be read before the next click.
 */
package com.fenrizo.project.ui.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.fenrizo.project.MainActivity;
import com.fenrizo.project.ui.navigation.NavigationPlanActivity;
import com.fenrizo.project.ui.navigation.PlaceSearchActivity;
import com.fenrizo.txbus.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.LocationData;
import unnamed.LocationTestSupport;
import unnamed.PlaceStore;

/** Route plan: the origin from the location, the destination from the store; pick, swap, start. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanActivityTest {

    @Test
    public void endsComeFromLocationAndStoreAndSwapAndStartUseThem() {
        Application app = RuntimeEnvironment.getApplication();
        // The returned manager is the one later passed to locate, so fixes pushed through it reach
        // the activity under test.
        LocationManager manager = LocationTestSupport.locationOn(app);
        PlaceStore store = PlaceStore.INSTANCE;
        // Loading first fills the singleton from persisted state, so the edits below override
        // whatever a stored session held.
        store.load(app);
        // Other tests in this JVM leave an origin in the shared store; a new process has none.
        store.routeOrigin = null;
        // This destination is what the destination row must show once the activity is set up.
        store.setDestination(new LocationData("g", "包河公园", "", "芜湖路72号", "poi", 31.8562, 117.2931));

        // setup() takes the activity through create, start and resume, so the rows are filled from
        // the store before the assertions read them.
        ActivityController<RoutePlanActivity> controller = Robolectric.buildActivity(RoutePlanActivity.class).setup();
        RoutePlanActivity activity = controller.get();
        assertEquals(app.getString(R.string.location_fallback), activity.originText.getText().toString());
        assertEquals("包河公园", activity.destinationText.getText().toString());
        // No fix yet: the one asked for on opening replaces the fallback origin.
        LocationTestSupport.locate(manager, 31.866, 117.2722);
        // The fix at 31.866 is taken as the origin, and its coordinates are kept on originLocation
        // as well as shown as text.
        assertEquals(app.getString(R.string.location_current), activity.originText.getText().toString());
        assertEquals(31.866, activity.originLocation.latitude, 1e-9);

        activity.originText.performClick();
        // nextStarted pops the intent queued by the click just made, which is why each click is
        // checked before the next one.
        assertEquals("route_plan_origin", nextStarted(activity).getStringExtra("extra_mode"));
        activity.destinationText.performClick();
        assertEquals("route_plan_destination", nextStarted(activity).getStringExtra("extra_mode"));

        // After the swap, the stored destination becomes the origin (id "g") and the located
        // position becomes the destination.
        activity.findViewById(R.id.routePlanSwap).performClick();
        assertEquals("包河公园", activity.originText.getText().toString());
        assertEquals(app.getString(R.string.location_current), activity.destinationText.getText().toString());
        assertEquals("g", store.routeOrigin.id);
        // Reloading from persisted state proves the swapped destination (latitude 31.866) was
        // written out, not only held in memory.
        store.load(app);
        assertEquals(31.866, store.destination.latitude, 1e-9);

        activity.findViewById(R.id.routePlanStart).performClick();
        assertEquals(NavigationPlanActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void aPickedOriginPlansOnlyFromItsOwnScreen() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = LocationTestSupport.locationOn(app);
        PlaceStore.INSTANCE.load(app);
        ActivityController<RoutePlanActivity> controller = Robolectric.buildActivity(RoutePlanActivity.class).setup();
        RoutePlanActivity route = controller.get();
        // The fix arrives after setup here, so the origin starts as the located position before it
        // is replaced by a pick.
        LocationTestSupport.locate(manager, 31.866, 117.2722);
        // Picked through the place search that the origin row opens, then planned from there.
        route.originText.performClick();
        // Building the search from the intent the origin row started gives it the
        // route_plan_origin mode, so the pick is routed back to the origin.
        PlaceSearchActivity pick = Robolectric.buildActivity(PlaceSearchActivity.class, nextStarted(route))
                .setup().get();
        pick.searchInput.setText("省立医院");
        // Idling lets the search results posted to the main looper appear before the first result
        // row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        pick.contentContainer.getChildAt(0).performClick();
        // Pausing and resuming the plan screen is what makes it show the picked origin, as it
        // would on returning from the search.
        controller.pause().resume();
        assertEquals("省立医院(公交站)", route.originText.getText().toString());
        route.findViewById(R.id.routePlanStart).performClick();
        // The navigation plan built from the start intent shows the picked origin, so the pick
        // travels in the intent.
        assertEquals("省立医院(公交站)", plan(nextStarted(route)).originView.getText().toString());

        // Even with that screen open, the navigation tab's search plans from the device's location.
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = tab.get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navNavigation);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.placesSearchEntry).performClick();
        PlaceSearchActivity search = Robolectric.buildActivity(PlaceSearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // With the route plan screen still alive, this plan must still start from the current
        // location.
        search.contentContainer.getChildAt(1).performClick();
        String here = app.getString(R.string.location_current);
        assertEquals(here, plan(shadowOf(search).getNextStartedActivity()).originView.getText().toString());
        tab.pause().stop().destroy();
        // Once it closes, a new route plan starts there too.
        route.findViewById(R.id.routePlanBack).performClick();
        controller.pause().stop().destroy();
        RoutePlanActivity next = Robolectric.buildActivity(RoutePlanActivity.class).setup().get();
        assertEquals(here, next.originText.getText().toString());
    }

    /**
     * Sets up a NavigationPlanActivity from the given intent so its origin view can be read after
     * it is filled from the extras.
     */
    private static NavigationPlanActivity plan(Intent intent) {
        return Robolectric.buildActivity(NavigationPlanActivity.class, intent).setup().get();
    }

    private static Intent nextStarted(RoutePlanActivity activity) {
        // Returns null when nothing has been started since the last call, which would make the
        // caller's assertion throw.
        return shadowOf(activity).getNextStartedActivity();
    }
}

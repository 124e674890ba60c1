/*
 * Robolectric test of MainActivity's navigation tab. It first stores a home place in the
 * PlaceStore singleton, then opens the tab. It checks that the saved home row plans a trip, that
 * the empty company slot opens the place search, and that the manage button opens the
 * common-places screen. The store is loaded again after a tap, so the destination and history are
 * read back from what the tap persisted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrizo.project.MainActivity;
import com.fenrizo.project.ui.navigation.CommonPlacesActivity;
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

/** The navigation tab: home, company and common places, each one tap from a bus plan or a search. */
@RunWith(RobolectricTestRunner.class)
public class PlacesFragmentTest {

    @Test
    public void savedPlacePlansTheTripAndEmptySlotOpensThePlaceSearch() {
        Application app = RuntimeEnvironment.getApplication();
        PlaceStore store = PlaceStore.INSTANCE;
        // Loading first gives the store its saved state before home is overwritten.
        store.load(app);
        LocationData home = new LocationData("p_home", "合肥站", "", "站前路1号", "poi", 31.8856, 117.309);
        store.home = home;
        // home is set both in memory and under the home_place key, so the tab and a later load
        // both see it.
        store.savePlace("home_place", home);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navNavigation);
        shadowOf(Looper.getMainLooper()).idle();
        PlacesFragment tab = (PlacesFragment) main.getSupportFragmentManager().findFragmentByTag("tab_navigation");
        LinearLayout rows = tab.placesList;
        // Three rows are expected: home, company, and the common-place slot.
        assertEquals(3, rows.getChildCount());
        assertEquals("合肥站", title(rows, 0));
        // An unset slot shows a prompt to set it in place of a place name.
        assertEquals("设置公司地址", title(rows, 1));
        assertEquals("设置常用地点", title(rows, 2));

        rows.getChildAt(0).findViewById(R.id.commonPlaceContent).performClick();
        assertEquals(NavigationPlanActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Reloading reads back what the tap stored, so the destination and history checks cover
        // persistence, not only in-memory fields.
        store.load(app);
        assertEquals("p_home", store.destination.id);
        assertEquals("p_home", store.history.get(0).id);

        // The company slot is empty, so its tap opens the search in common_place mode for the
        // COMPANY slot, not a plan.
        rows.getChildAt(1).findViewById(R.id.commonPlaceContent).performClick();
        Intent search = nextStarted(main);
        assertEquals(PlaceSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("common_place", search.getStringExtra("extra_mode"));
        assertEquals("COMPANY", search.getStringExtra("extra_slot"));

        tab.requireView().findViewById(R.id.placesManage).performClick();
        assertEquals(CommonPlacesActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // The activity is taken through pause, stop and destroy.
        controller.pause().stop().destroy();
    }

    private static String title(LinearLayout rows, int index) {
        return ((TextView) rows.getChildAt(index).findViewById(R.id.commonPlaceTitle)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call gives the next activity
     * started after the last one read.
     */
    private static Intent nextStarted(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }
}

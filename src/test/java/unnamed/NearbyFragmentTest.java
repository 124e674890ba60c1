/*
 * Tests for the nearby tab of MainActivity. They show that the offline cards stay until a fix
 * exists, that a fix replaces them with search results, and that the tab's buttons start the
 * ranking and detail screens. They also show that results arriving after the fragment is removed
 * fill NearbyPoiSearcher's shared cache but leave the removed view untouched. Before each test the
 * cache is cleared and location is turned on, because that singleton cache would otherwise carry
 * one test's results into the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrizo.project.MainActivity;
import com.fenrizo.project.ui.nearby.NearbyPlaceDetailActivity;
import com.fenrizo.project.ui.nearby.NearbyRankingActivity;
import com.fenrizo.txbus.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The nearby tab: offline cards first, then the places around the user's fix. */
@RunWith(RobolectricTestRunner.class)
public class NearbyFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private MainActivity main;

    @Before
    public void locationOnAndAllowed() {
        // The searcher is a singleton, so its cache outlives a test; clearing it makes every test
        // start from the offline cards.
        NearbyPoiSearcher.instance.cache.clear();
        LocationTestSupport.locationOn(app);
    }

    @Test
    public void offlineCardsUntilTheFixThenThePlacesAroundIt() {
        // The tab is opened without idling, so none of its searches has answered yet.
        NearbyFragment tab = openTab();
        // No fix yet: the searches answer "invalid location", and the offline cards stay.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("精选酒店", name(tab.rootView, R.id.nearbyHotelList, 0));
        assertEquals("每日现蒸包子", name(tab.rootView, R.id.nearbyFoodList, 0));
        // Two offline scenic cards are expected before any fix exists.
        assertEquals(2, list(tab.rootView, R.id.nearbyScenicList).getChildCount());

        // The fix idles the main looper, so the searches started around it answer before the next
        // assertions.
        LocationTestSupport.locate(manager, 31.8856, 117.309);
        assertEquals("火车站如家客栈", name(tab.rootView, R.id.nearbyHotelList, 0));
        assertEquals("庐阳宾馆", name(tab.rootView, R.id.nearbyHotelList, 1));
        // The card's description is the address with a "详细地址：" prefix.
        assertEquals("详细地址：瑶海区站前路与胜利路交口", text(list(tab.rootView, R.id.nearbyHotelList).getChildAt(0), R.id.nearbyPreviewDesc));
        assertEquals("逍遥津公园", name(tab.rootView, R.id.nearbyScenicList, 0));

        // The food section's "more" button opens the ranking screen with the category name FOOD as
        // an extra.
        tab.rootView.findViewById(R.id.nearbyFoodMore).performClick();
        Intent ranking = shadowOf(main).getNextStartedActivity();
        assertEquals(NearbyRankingActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals("FOOD", ranking.getStringExtra("extra_category"));
        list(tab.rootView, R.id.nearbyHotelList).getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NearbyPlaceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the first hotel card passes that place's id, here hfp105, to the detail screen.
        assertEquals("hfp105", detail.getStringExtra("extra_place_id"));
    }

    @Test
    public void resultsAfterTheViewIsGoneAreDropped() {
        // A fix of this run, so the tab searches around it as soon as it opens.
        new LocationHelper().requestLocation(app, result -> { });
        // The fix exists before the tab opens, so the tab can start its searches as soon as its
        // view is created.
        LocationTestSupport.locate(manager, 31.8856, 117.309);

        NearbyFragment tab = openTab();
        View oldView = tab.rootView;
        // commitNow removes the fragment at once, before the looper is idled, so every search
        // answers after the view is gone.
        main.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The searches answered and filled the cache, but the gone view kept its offline cards.
        assertEquals("火车站如家客栈", ((List<NearbyItem>) NearbyPoiSearcher.instance.cache.get(NearbyCategory.HOTEL)).get(0).name);
        // oldView was kept before removal, so the card it still shows proves the late answers were
        // not drawn.
        assertEquals("精选酒店", name(oldView, R.id.nearbyHotelList, 0));
    }

    /** Selects the tab and creates its view, before any search has answered. */
    private NearbyFragment openTab() {
        // setup runs the activity through create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navNearby);
        // Executing the pending transactions now lets findFragmentByTag see the tab, without
        // idling the looper and letting searches answer.
        main.getSupportFragmentManager().executePendingTransactions();
        return (NearbyFragment) main.getSupportFragmentManager().findFragmentByTag("tab_nearby");
    }

    private static LinearLayout list(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * Reads the name text of the card at that index; there is no bounds check, so a missing card
     * makes this fail with a NullPointerException.
     */
    private static String name(View root, int listId, int index) {
        return text(list(root, listId).getChildAt(index), R.id.nearbyPreviewName);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}

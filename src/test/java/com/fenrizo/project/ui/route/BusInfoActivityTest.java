/*
 * Checks that BusInfoActivity finds the bus lines at stops within 1 km of a fix and draws one card
 * per line. It also checks that the favourite star writes through TransitRepository.INSTANCE, so
 * that MyRoutesActivity can list the line after the repository is reset. Each test resets the
 * repository and turns location on in Hefei, then builds the screen, which shows a loading text
 * until a fix arrives. The test then delivers a fix with locate. cardOf finds a card by its line
 * name, so the assertions do not depend on card order.
 */
package com.fenrizo.project.ui.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrizo.txbus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocationTestSupport;
import unnamed.TransitRepository;

/** Nearby bus info: the lines at the stops within 1 km, the favourite star, "open line", restarts. */
@RunWith(RobolectricTestRunner.class)
public class BusInfoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LocationManager manager;

    @Before
    public void deviceInHefei() {
        RouteTestSupport.resetRepository();
        manager = LocationTestSupport.locationOnInHefei(app);
    }

    @Test
    public void nearbyLinesStarFavouritesAndOpenLineOpensItsDetail() {
        BusInfoActivity activity = Robolectric.buildActivity(BusInfoActivity.class).setup().get();
        // Before any fix only the loading text is shown.
        assertEquals(app.getString(R.string.route_bus_info_loading), activity.stateView.getText().toString());
        // This fix is near 三孝口, and the stop distances in the next comment are measured from it.
        LocationTestSupport.locate(manager, 31.8650, 117.2760);

        // 三孝口 (376 m), 省立医院 (569 m) and 四牌楼 (862 m) are within 1 km: lines 1路, 18路, 5路.
        assertEquals(View.VISIBLE, activity.scrollContainer.getVisibility());
        // Three lines give three cards. A line serving several nearby stops still gets only one
        // card.
        assertEquals(3, activity.listContainer.getChildCount());
        View card = cardOf(activity, "18路");
        LinearLayout stops = card.findViewById(R.id.busInfoStops);
        // Stops in a card are listed nearest first: 三孝口 (376 m) before 省立医院 (569 m).
        assertEquals("三孝口", text(stops.getChildAt(0), R.id.busInfoStopName));
        assertEquals("省立医院", text(stops.getChildAt(1), R.id.busInfoStopName));
        // 5路 stops at all three; a card keeps the nearest two.
        assertEquals(2, ((LinearLayout) cardOf(activity, "5路").findViewById(R.id.busInfoStops)).getChildCount());

        card.findViewById(R.id.busInfoFavorite).performClick();
        // The star's own text switches to the "on" string after one tap.
        assertEquals(app.getString(R.string.route_favorite_on), text(card, R.id.busInfoFavorite));
        card.findViewById(R.id.busInfoOpenLine).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteDetailActivity.class.getName(), opened.getComponent().getClassName());
        // "Open line" passes the line name, not a route id, to RouteDetailActivity.
        assertEquals("18路", opened.getStringExtra("extra_line_name"));

        // After a restart the favourite, with its stops, is read back and listed in My routes.
        RouteTestSupport.resetRepository();
        MyRoutesActivity myRoutes = Robolectric.buildActivity(MyRoutesActivity.class).setup().get();
        // The favourite's id is "bus_info_" followed by the line name, and it keeps the card's two
        // stops.
        assertTrue(TransitRepository.INSTANCE.favoriteIds.contains("bus_info_18路"));
        assertEquals(2, TransitRepository.INSTANCE.favoriteLines.get("bus_info_18路").stops.size());
        // Two rows: the fresh install's sample favourite and 18路, with 18路 at row 0 as the next
        // assertion checks.
        assertEquals(2, myRoutes.listContainer.getChildCount());
        myRoutes.listContainer.getChildAt(0).performClick();
        assertEquals("bus_info_18路", shadowOf(myRoutes).getNextStartedActivity().getStringExtra("extra_route_id"));
    }

    @Test
    public void noStopWithinOneKilometreShowsTheEmptyState() {
        BusInfoActivity activity = Robolectric.buildActivity(BusInfoActivity.class).setup().get();
        // This fix is farther than 1 km from every stop, so the list is hidden and the empty text
        // is shown.
        LocationTestSupport.locate(manager, 31.9300, 117.4000);
        assertEquals(View.GONE, activity.scrollContainer.getVisibility());
        assertEquals(app.getString(R.string.route_bus_info_empty), activity.stateView.getText().toString());
    }

    private static View cardOf(BusInfoActivity activity, String lineName) {
        for (int i = 0; i < activity.listContainer.getChildCount(); i++) {
            View card = activity.listContainer.getChildAt(i);
            if (lineName.equals(text(card, R.id.busInfoLineName))) {
                return card;
            }
        }
        // A missing line fails with its name instead of a null pointer later on.
        throw new AssertionError("no card for " + lineName);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}

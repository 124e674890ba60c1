/*
 * Resets TransitRepository.INSTANCE, builds MyRoutesActivity and works the single sample favourite
 * through the list in myRoutesList. A row tap starts RouteDetailActivity with the route's id, and
 * the row's favourite view removes the route from favoriteIds. The test idles the main looper
 * before checking the repository and the empty state that replaces the rows.
 */
package com.fenrizo.project.ui.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrizo.txbus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.TransitRepository;

/** My routes: the favourites, a row opens the route's detail, the button unfavourites and redraws. */
@RunWith(RobolectricTestRunner.class)
public class MyRoutesActivityTest {

    @Before
    public void freshRepository() {
        RouteTestSupport.resetRepository();
    }

    @Test
    public void listsFavouritesOpensDetailAndUnfavourites() {
        MyRoutesActivity activity = Robolectric.buildActivity(MyRoutesActivity.class).setup().get();
        LinearLayout list = activity.findViewById(R.id.myRoutesList);
        // A fresh install has the sample 110 route as its only favourite.
        assertEquals(1, list.getChildCount());
        assertEquals("110路", ((TextView) list.getChildAt(0).findViewById(R.id.transitRouteTitle)).getText().toString());

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Rows pass the route id ("mock_bus_110"), not a line name, to the detail screen.
        assertEquals("mock_bus_110", opened.getStringExtra("extra_route_id"));

        // The list reference taken earlier is still used afterwards, so the same container is
        // redrawn rather than replaced.
        list.getChildAt(0).findViewById(R.id.transitRouteFavorite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, TransitRepository.INSTANCE.favoriteIds.contains("mock_bus_110"));
        // The list redrew into its empty state.
        assertEquals(1, list.getChildCount());
        // The empty state is one row that reuses the shared search-state title view.
        assertEquals(activity.getString(R.string.route_my_empty_title),
                ((TextView) list.getChildAt(0).findViewById(R.id.searchStateTitle)).getText().toString());
    }
}

/*
 * Robolectric tests of SearchDestinationActivity, the station detail screen. The first test
 * reaches it through a real search for 三孝口. It clicks the first result and builds the detail from
 * the intent that click started. It then checks the title, the tag, three line rows and the
 * subtitle of the 18路 row. A click on that row must open RouteDetailActivity with the line name,
 * station name and station latitude. The second test builds the intent directly with createIntent
 * from a PoiItem listing six lines, and expects only four rows. Two text overloads read views from
 * a row or from the activity window.
 */
package com.fenrizo.project.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrizo.project.ui.route.RouteDetailActivity;
import com.fenrizo.txbus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import unnamed.LocationTestSupport;
import unnamed.PoiItem;

/** Station detail, opened from a search result; its line rows open the line. */
@RunWith(RobolectricTestRunner.class)
public class SearchDestinationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aResultOpensItsDetailWhoseRowsOpenTheLine() {
        LocationManager manager = LocationTestSupport.locationOnInHefei(app);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.submitSearch("三孝口");
        LocationTestSupport.locate(manager, 31.866, 117.2722);

        // The first result row's click is what starts the detail screen, so its intent is read
        // straight after.
        search.contentContainer.getChildAt(0).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        SearchDestinationActivity detail = Robolectric.buildActivity(SearchDestinationActivity.class, intent).setup().get();
        assertEquals("三孝口", text(detail, R.id.searchDestinationTitle));
        assertEquals("公交站", text(detail, R.id.searchDestinationTag));
        LinearLayout rows = detail.routesContainer;
        // Child 1 is the 18路 row that the checks and the click below use.
        assertEquals(3, rows.getChildCount());
        assertEquals("18路", text(rows.getChildAt(1), R.id.searchStationRouteLine));
        assertEquals(app.getString(R.string.search_destination_terminal_direction),
                text(rows.getChildAt(1), R.id.searchStationRouteSubtitle));

        // The started intent carries the station as well as the line, so the route detail can be
        // opened at this stop.
        rows.getChildAt(1).performClick();
        Intent line = shadowOf(detail).getNextStartedActivity();
        assertEquals(RouteDetailActivity.class.getName(), line.getComponent().getClassName());
        assertEquals("18路", line.getStringExtra("extra_line_name"));
        assertEquals("三孝口", line.getStringExtra("extra_station_name"));
        assertEquals(31.866, line.getDoubleExtra("extra_station_latitude", 0), 1e-6);
    }

    @Test
    public void atMostFourLineRows() {
        // Six lines are passed so the four-row cap has entries to drop.
        PoiItem station = new PoiItem(2, "三孝口", "公交站", "途经线路", "距你0m",
                Arrays.asList("1路", "5路", "18路", "26路", "115路", "226路"), 31.866, 117.2722);
        // createIntent builds the same kind of intent a search result would start, without running
        // a search.
        Intent intent = SearchDestinationActivity.createIntent(app, station);
        SearchDestinationActivity detail = Robolectric.buildActivity(SearchDestinationActivity.class, intent).setup().get();
        assertEquals(4, detail.routesContainer.getChildCount());
    }

    /**
     * Reads a TextView inside one row view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Reads a TextView from the whole activity window.
     */
    private static String text(SearchDestinationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

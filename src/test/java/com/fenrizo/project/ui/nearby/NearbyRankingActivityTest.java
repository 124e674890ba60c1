/*
 * Opens NearbyRankingActivity for one extra_category with location switched on but no fix yet. It
 * then delivers a fix through LocationTestSupport.locate, and the activity turns that fix into a
 * nearby search. Rows land in listContainer and a source line in sourceView. The first test
 * follows the screen from its no-fix empty state to eight distance-sorted places, then to a tap
 * that opens the detail screen by place id. The second makes the search SDK refuse to start, and
 * must restore SdkInitializer.initialized in finally because that flag is shared static state.
 */
package com.fenrizo.project.ui.nearby;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.ServiceSettings;
import com.fenrizo.txbus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocationTestSupport;
import unnamed.NearbyPoiSearcher;
import unnamed.SdkInitializer;

/** The ranking of one category around the user's fix, its source, and the code's two fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class NearbyRankingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * giveFix uses this manager to push the position.
     */
    private final LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Before
    public void permissionGranted() {
        // The cache is cleared so each test runs a real search instead of reusing one from an
        // earlier test.
        NearbyPoiSearcher.instance.cache.clear();
        LocationTestSupport.locationOn(app);
    }

    @Test
    public void emptyWithTheMessageUntilTheFixThenThePlacesAroundIt() {
        NearbyRankingActivity activity = open("FOOD");
        // No fix yet: the first search had no valid point.
        assertEquals(1, activity.listContainer.getChildCount());
        // The empty state is a single row reusing the shared search-state title.
        assertEquals(app.getString(R.string.nearby_empty_title), text(activity, 0, R.id.searchStateTitle));
        assertEquals("当前位置坐标无效，无法加载附近榜单", activity.sourceView.getText().toString());

        giveFix();
        // After the fix, the eight FOOD places replace the empty row, ordered by distance as the
        // source line says.
        assertEquals(8, activity.listContainer.getChildCount());
        assertEquals("巷口牛肉汤", text(activity, 0, R.id.nearbyRankingName));
        assertEquals("¥15/人", text(activity, 0, R.id.nearbyRankingCost));
        assertEquals("营业时间：06:00-13:30", text(activity, 0, R.id.nearbyRankingOpenTime));
        assertEquals("数据来源：高德地图附近美食，按距离排序", activity.sourceView.getText().toString());

        activity.listContainer.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NearbyPlaceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1's id goes into extra_place_id, which is the key NearbyPlaceDetailActivity reads.
        assertEquals("hfp001", detail.getStringExtra("extra_place_id"));
    }

    @Test
    public void aSearchThatCannotStartShowsTheOfflineList() {
        // The search SDK refuses to build a search until privacy consent is recorded.
        SdkInitializer.initialized.set(true);
        ServiceSettings.updatePrivacyAgree(app, false);
        try {
            NearbyRankingActivity activity = open("SCENIC");
            giveFix();
            // When the search cannot start, the four offline SCENIC rows are shown together with a
            // source line that says so.
            assertEquals(4, activity.listContainer.getChildCount());
            assertEquals("城市公园", text(activity, 0, R.id.nearbyRankingName));
            assertEquals("高德 POI 加载失败，已使用离线榜单", activity.sourceView.getText().toString());
        } finally {
            SdkInitializer.initialized.set(false);
        }
    }

    /** The device reports a position by Hefei railway station. */
    private void giveFix() {
        LocationTestSupport.locate(manager, 31.8856, 117.309);
    }

    private NearbyRankingActivity open(String category) {
        Intent intent = new Intent(app, NearbyRankingActivity.class).putExtra("extra_category", category);
        return Robolectric.buildActivity(NearbyRankingActivity.class, intent).setup().get();
    }

    private static String text(NearbyRankingActivity activity, int row, int id) {
        View view = activity.listContainer.getChildAt(row);
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

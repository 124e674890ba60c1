/*
 * Robolectric tests of NearbyStationsActivity, sharing one application and its location manager.
 * In the first test, location is switched on in Hefei and the screen shows its loading text until
 * a fix is pushed. It then lists stations nearest first, each with line chips, and a chip click
 * opens RouteDetailActivity for that line. In the second test, permission is granted but location
 * is disabled. The station list is hidden, and the activity shows its own invalid-coordinates
 * message.
 */
package com.fenrizo.project.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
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

import unnamed.LocationTestSupport;

/** Nearby stations: the stops around the user with their line chips. */
@RunWith(RobolectricTestRunner.class)
public class NearbyStationsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same system service LocationTestSupport configures, so locate(manager, …)
     * delivers fixes to the activity.
     */
    private final LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Test
    public void stationsAroundTheUserWithLineChipsThatOpenTheLine() {
        LocationTestSupport.locationOnInHefei(app);
        NearbyStationsActivity activity = Robolectric.buildActivity(NearbyStationsActivity.class).setup().get();
        // Until a fix arrives, only the loading state is shown.
        assertEquals(app.getString(R.string.nearby_station_loading), activity.stateText.getText().toString());

        LocationTestSupport.locate(manager, 31.866, 117.2722);
        assertEquals(View.VISIBLE, activity.stationScroll.getVisibility());
        // With the fix at 31.866, 117.2722, the first child of the list is the nearest station,
        // 三孝口.
        View nearest = activity.stationList.getChildAt(0);
        assertEquals("三孝口", ((TextView) nearest.findViewById(R.id.nearbyStationName)).getText().toString());
        LinearLayout chips = nearest.findViewById(R.id.nearbyStationLines);
        assertEquals("18路", ((TextView) chips.getChildAt(1)).getText().toString());

        // The chip's click carries its own line name into the RouteDetailActivity intent.
        chips.getChildAt(1).performClick();
        Intent line = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteDetailActivity.class.getName(), line.getComponent().getClassName());
        assertEquals("18路", line.getStringExtra("extra_line_name"));
    }

    @Test
    public void noPositionShowsTheCodesOwnMessage() {
        // The permission is granted so that the failure comes from having no position, not from a
        // refused permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(manager).setLocationEnabled(false);
        NearbyStationsActivity activity = Robolectric.buildActivity(NearbyStationsActivity.class).setup().get();
        // Idling runs the posted failure handling before the visibility and message are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.stationScroll.getVisibility());
        assertEquals("当前位置坐标无效，无法搜索附近站点", activity.stateText.getText().toString());
    }
}

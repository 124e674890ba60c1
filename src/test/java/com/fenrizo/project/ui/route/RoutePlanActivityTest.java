package com.fenrizo.project.ui.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.fenrizo.project.ui.navigation.NavigationPlanActivity;
import com.fenrizo.txbus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.LocationData;
import unnamed.PlaceStore;

/** Route plan: the origin from the location, the destination from the store; pick, swap, start. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanActivityTest {

    @Test
    public void endsComeFromLocationAndStoreAndSwapAndStartUseThem() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        PlaceStore store = PlaceStore.INSTANCE;
        store.load(app);
        store.setDestination(new LocationData("g", "包河公园", "", "芜湖路72号", "poi", 31.8562, 117.2931));

        ActivityController<RoutePlanActivity> controller = Robolectric.buildActivity(RoutePlanActivity.class).setup();
        RoutePlanActivity activity = controller.get();
        assertEquals(app.getString(R.string.location_fallback), activity.originText.getText().toString());
        assertEquals("包河公园", activity.destinationText.getText().toString());
        // No fix yet: the one asked for on opening replaces the fallback origin.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.866);
        fix.setLongitude(117.2722);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.location_current), activity.originText.getText().toString());
        assertEquals(31.866, activity.originLocation.latitude, 1e-9);

        activity.originText.performClick();
        assertEquals("route_plan_origin", nextStarted(activity).getStringExtra("extra_mode"));
        activity.destinationText.performClick();
        assertEquals("route_plan_destination", nextStarted(activity).getStringExtra("extra_mode"));

        // The place search writes the picked origin to the store; the plan shows it on return.
        LocationData station = new LocationData("s", "合肥站", "", "站前路1号", "poi", 31.8856, 117.309);
        store.routeOrigin = station;
        store.savePlace("active_route_origin", station);
        controller.pause().resume();
        assertEquals("合肥站", activity.originText.getText().toString());

        activity.findViewById(R.id.routePlanSwap).performClick();
        assertEquals("包河公园", activity.originText.getText().toString());
        assertEquals("合肥站", activity.destinationText.getText().toString());
        store.load(app);
        assertEquals("g", store.routeOrigin.id);
        assertEquals("s", store.destination.id);

        activity.findViewById(R.id.routePlanStart).performClick();
        assertEquals(NavigationPlanActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    private static Intent nextStarted(RoutePlanActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}

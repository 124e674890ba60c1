package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    @Test
    public void deviceFixReachesListenerCacheAndCity() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Address address = new Address(Locale.CHINA);
        address.setLocality("合肥市");
        shadowOf(LocationUtils.geocoder(app)).setFromLocation(Collections.singletonList(address));
        List<ResultHolder> results = new ArrayList<>();

        new LocationHelper().requestLocation(app, results::add);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.8650);
        fix.setLongitude(117.2790);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(31.8650, ((LocationData) results.get(0).value).latitude, 1e-9);
        LocationState state = LocationHelper.currentState(app);
        assertEquals(0, state.status);
        assertSame(results.get(0).value, state.location);
        assertEquals("合肥市", LocationUtils.resolveCity(LocationUtils.toLatLonPoint(state.location)));
        assertEquals("合肥市", LocationUtils.currentCity);
    }

    @Test
    public void deniedPermissionDeliversTheFallbackPlace() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<ResultHolder> results = new ArrayList<>();

        new LocationHelper().requestLocation(activity, results::add);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The permission chain reports 100 ms after the last answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(1, results.size());
        LocationData place = (LocationData) results.get(0).value;
        assertEquals(activity.getString(com.fenrizo.txbus.R.string.location_fallback), place.name);
        assertNull(LocationUtils.toLatLonPoint(place));
        assertEquals(1, LocationHelper.currentState(activity).status);
    }
}

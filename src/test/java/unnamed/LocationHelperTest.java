/*
 * Robolectric tests that drive LocationHelper.requestLocation down its two paths: location granted
 * with a simulated GPS fix, and a permission request the activity answers with denial. Each test
 * checks what reached the callback, then what LocationHelper.currentState reports afterwards
 * (status 0 after a real fix, 1 after the fallback place), then the point or city that
 * LocationUtils derives from the delivered place.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    @Test
    public void deviceFixReachesListenerCacheAndCity() {
        Application app = RuntimeEnvironment.getApplication();
        // The Geocoder is set to answer 合肥市 for any point, so the city assertions below hold
        // whatever coordinates are passed.
        LocationManager manager = LocationTestSupport.locationOnInHefei(app);
        List<ResultHolder> results = new ArrayList<>();

        new LocationHelper().requestLocation(app, results::add);
        // locate idles the main looper, so the listener has already run when the assertions start.
        LocationTestSupport.locate(manager, 31.8650, 117.2790);

        assertEquals(1, results.size());
        assertEquals(31.8650, ((LocationData) results.get(0).value).latitude, 1e-9);
        LocationState state = LocationHelper.currentState(app);
        assertEquals(0, state.status);
        // assertSame shows the stored state holds the very object the listener got, not an equal
        // copy.
        assertSame(results.get(0).value, state.location);
        assertEquals("合肥市", LocationUtils.resolveCity(LocationUtils.toLatLonPoint(state.location)));
        // currentCity is read only after resolveCity has been called on the stored point.
        assertEquals("合肥市", LocationUtils.currentCity);
    }

    @Test
    public void deniedPermissionDeliversTheFallbackPlace() {
        // Nothing is granted to this activity, so requestLocation has to ask for the permission.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<ResultHolder> results = new ArrayList<>();

        new LocationHelper().requestLocation(activity, results::add);
        // Idling lets the permission request be issued before the shadow is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both requested permissions are answered with denial, in the order the request listed
        // them.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The permission chain reports 100 ms after the last answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(1, results.size());
        LocationData place = (LocationData) results.get(0).value;
        assertEquals(activity.getString(com.fenrizo.txbus.R.string.location_fallback), place.name);
        // The fallback place carries no point, so no LatLonPoint can be made from it.
        assertNull(LocationUtils.toLatLonPoint(place));
        assertEquals(1, LocationHelper.currentState(activity).status);
    }
}

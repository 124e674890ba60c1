/*
 * Test helpers that put the shadowed system into the state the location code needs: permission
 * granted, location and GPS enabled, a fixed Geocoder answer, and GPS fixes delivered on demand.
 * locationOnInHefei builds on locationOn, and locate assumes one of them ran first so that a
 * listener can be registered for the fix.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.Locale;

/**
 * The host's part for tests that need the device's position: the location permission a person
 * grants, location and GPS on, the city the Geocoder names, and the fixes the device reports.
 */
public final class LocationTestSupport {
    private LocationTestSupport() {
    }

    /** Fine location granted, location and GPS on; returns the location manager. */
    public static LocationManager locationOn(Application app) {
        // Only fine location is granted; coarse location stays ungranted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both the location switch and the GPS provider are enabled, so code that checks either
        // one finds location on.
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return manager;
    }

    /** Location on as above, and the Geocoder places every point in 合肥市. */
    public static LocationManager locationOnInHefei(Application app) {
        LocationManager manager = locationOn(app);
        Address address = new Address(Locale.CHINA);
        address.setLocality("合肥市");
        // The shadow returns this one address for every reverse lookup on that Geocoder instance,
        // whatever the coordinates.
        shadowOf(LocationUtils.geocoder(app)).setFromLocation(Collections.singletonList(address));
        return manager;
    }

    /** The device reports a GPS fix at the point, and the main looper runs what it sets off. */
    public static void locate(LocationManager manager, double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // simulateLocation hands the fix to the registered listeners. The idle that follows runs
        // the callbacks they posted to the main looper, so callers can assert as soon as this
        // returns.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

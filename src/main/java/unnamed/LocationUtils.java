/*
 * Geometry and city-lookup helpers for AMap points and LocationData places. A missing point, an
 * out-of-range point or a 0,0 point is rejected before any Geocoder call, so it yields "" without
 * a lookup. City lookups go through geocodeCity, which needs LocationHelper.appContext to be set.
 * The Geocoder is cached per application context under the class lock. resolveCity falls back to
 * the static currentCity and then fallbackCity when the geocode gives nothing, so callers get ""
 * only when all three are empty.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Point and city helpers. A point's city comes from the platform Geocoder; where it gives none,
 * the city of the last device fix (currentCity) and then the one stored from an earlier run
 * (fallbackCity) stand in.
 */
public final class LocationUtils {
    /** City of the last device fix in this process; null until one arrives. */
    public static volatile String currentCity;
    /** City stored with the last fix of an earlier run; null when none was stored. */
    public static volatile String fallbackCity;

    /**
     * Built lazily by geocoder(Context), and only read or written inside that synchronized method.
     */
    private static Geocoder geocoder;
    /**
     * The application context geocoder was built with, compared by identity to tell when the
     * application has changed.
     */
    private static Context geocoderContext;

    private LocationUtils() {
    }

    /** Straight-line metres between two points, NaN when either is missing. */
    public static double distanceBetween(LatLonPoint from, LatLonPoint to) {
        if (from == null || to == null) {
            // Callers see NaN here; distanceText in the POI listener turns it into an empty label.
            return Double.NaN;
        }
        // Location.distanceBetween writes the distance into result[0] as a float, which is widened
        // to double on return.
        float[] result = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), result);
        return result[0];
    }

    /** Finite, within range and not the 0,0 a failed fix reports. */
    public static boolean isValidCoordinate(double latitude, double longitude) {
        // For example, (91, 10) fails the range test and (0, 0) fails the last test, while (0, 10)
        // passes, because only both coordinates being zero is rejected.
        return !Double.isNaN(latitude) && !Double.isNaN(longitude)
                && !Double.isInfinite(latitude) && !Double.isInfinite(longitude)
                && Math.abs(latitude) <= 90D && Math.abs(longitude) <= 180D
                && !(latitude == 0D && longitude == 0D);
    }

    /** The place's point, or null when the place is missing or has no valid position. */
    public static LatLonPoint toLatLonPoint(LocationData place) {
        if (place == null || !isValidCoordinate(place.latitude, place.longitude)) {
            return null;
        }
        return new LatLonPoint(place.latitude, place.longitude);
    }

    /** The city the Geocoder gives for the place, "" when it has no position or none is known. */
    public static String cityOf(LocationData place) {
        LatLonPoint point = toLatLonPoint(place);
        // A place without a valid point skips geocoding and gets no fallback city here;
        // resolveCity adds that.
        return point == null ? "" : geocodeCity(point);
    }

    /** The place's city, else the current city, else the stored one, else "". */
    public static String resolveCity(LocationData place) {
        return orKnownCity(cityOf(place));
    }

    /** The point's city, else the current city, else the stored one, else "". */
    public static String resolveCity(LatLonPoint point) {
        // Unlike the LocationData overload, this one does not validate the point, so a 0,0 point
        // is still sent to the Geocoder.
        return orKnownCity(point == null ? "" : geocodeCity(point));
    }

    /** Trimmed; null becomes "". */
    public static String normalizeCity(String city) {
        return city == null ? "" : city.trim();
    }

    /** What a search takes as a city: AMap accepts the city's name where its code goes. */
    public static String cityCodeOf(String city) {
        return normalizeCity(city);
    }

    /** The process Geocoder, made again when the application changes. */
    public static synchronized Geocoder geocoder(Context context) {
        // The application context is always used, so the cached Geocoder is never built on an
        // Activity.
        Context appContext = context.getApplicationContext();
        if (geocoder == null || geocoderContext != appContext) {
            geocoder = new Geocoder(appContext, Locale.CHINA);
            geocoderContext = appContext;
        }
        return geocoder;
    }

    /**
     * For example, a geocode miss "" with currentCity null and fallbackCity "Hangzhou" gives
     * "Hangzhou"; when all three are empty the result is "", never null.
     */
    private static String orKnownCity(String city) {
        if (!TextUtils.isEmpty(city)) {
            return city;
        }
        if (!TextUtils.isEmpty(currentCity)) {
            return currentCity;
        }
        return TextUtils.isEmpty(fallbackCity) ? "" : fallbackCity;
    }

    /** The Geocoder's city for the point, "" when it gives none. */
    static String geocodeCity(LatLonPoint point) {
        // With no application context recorded by LocationHelper, no lookup is made and the result
        // is "".
        Context context = LocationHelper.appContext;
        // Geocoder.getFromLocation is synchronous, so this call blocks its thread until the
        // service answers or fails.
        return context == null ? "" : cityOf(geocode(context, point.getLatitude(), point.getLongitude()));
    }

    /** Locality, else sub-admin area, else admin area (a municipality is its own province). */
    static String cityOf(Address address) {
        if (address == null) {
            return "";
        }
        // The locality is preferred; when it is blank, the sub-admin area and then the admin area
        // are tried, and normalizeCity trims whichever is picked.
        String city = address.getLocality();
        if (TextUtils.isEmpty(city)) {
            city = address.getSubAdminArea();
        }
        if (TextUtils.isEmpty(city)) {
            city = address.getAdminArea();
        }
        return normalizeCity(city);
    }

    /** The first address the Geocoder gives for the point, or null. */
    static Address geocode(Context context, double latitude, double longitude) {
        // isPresent is false when no geocoding backend exists; the null returned then makes cityOf
        // give "".
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            // maxResults is 1 because only the best match is used.
            List<Address> addresses = geocoder(context).getFromLocation(latitude, longitude, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            // No geocoding service or a point it rejects: no address.
            return null;
        }
    }
}

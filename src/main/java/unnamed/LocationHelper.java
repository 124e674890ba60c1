/*
 * Finds the device position and keeps it. A static LocationState, tied to the application context,
 * caches a status and a place; it is loaded from SharedPreferences on first use and replaced by
 * each new fix. locate reuses a fix from this run; otherwise requestLocation checks the
 * permission, picks a provider and asks LocationManagerCompat for one current fix, which onFix
 * geocodes, caches, stores and delivers. requestBusInfo chains locate with an AMap POI search
 * around the place. Status 0 is a fix from this run, 1 no stored position, and 2 a position
 * restored from storage.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.os.CancellationSignal;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.fenrizo.txbus.R;
import com.hjq.permissions.permission.DangerousPermission;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The device position through the platform LocationManager. The last fix is cached for the static
 * look-up currentState and stored, so the next run starts from it. Every answer reaches its
 * listener on the main thread.
 */
public final class LocationHelper {
    private static final String PREFS_NAME = "location_helper";
    /**
     * Id shared by the fresh, stored and fallback current place.
     */
    private static final String CURRENT_ID = "current_location";
    /** Radius of the bus-info stop search, the "1公里" its messages name. */
    private static final int BUS_STOP_RADIUS_METERS = 1000;

    /** Application context of the cached state; the Geocoder look-ups use it too. */
    static volatile Context appContext;
    /**
     * Guarded by the LocationHelper class lock; currentState and onFix replace it under that lock.
     */
    private static LocationState state;

    /**
     * Used to post answers to the main thread, so listeners run there even when an answer is ready
     * at once.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The cached state of this application, loaded from storage on first use. A new application
     * (a new process) loads it again.
     */
    public static synchronized LocationState currentState(Context context) {
        Context app = context.getApplicationContext();
        // Also reloads when the application context differs, so a state cached for an earlier
        // context is not reused.
        if (state == null || appContext != app) {
            appContext = app;
            state = loadState(app);
        }
        return state;
    }

    /** The place used when no fix can be had: named, with no position. */
    public static LocationData fallbackLocation(Context context) {
        return new LocationData(CURRENT_ID, context.getString(R.string.location_fallback), "", "", "current",
                Double.NaN, Double.NaN);
    }

    /** Delivers the fix of this run when there is one, otherwise asks for a fresh one. */
    public final void locate(Context context, LocationResultListener listener) {
        LocationState current = currentState(context);
        // Only a fix from this run is reused; a restored (2) or missing (1) position still asks
        // the device.
        if (current.status == 0) {
            // Posted to the main thread like every other answer; result kind 2 marks a cached fix.
            mainHandler.post(() -> listener.deliver(new ResultHolder(2, current.location)));
            return;
        }
        requestLocation(context, listener);
    }

    /**
     * Asks the device for a fresh fix, asking for the location permission first when it is
     * missing. The listener gets the fix, or the fallback place when the permission is denied,
     * location is off or no fix comes.
     */
    public final void requestLocation(Context context, LocationResultListener listener) {
        Context app = context.getApplicationContext();
        // Makes sure the stored state and city are loaded before a new fix can replace them.
        currentState(app);
        // The permission answer comes back here: none denied asks for the fix again, otherwise
        // the fallback place is delivered.
        BusSearchCallback permissionResult = new BusSearchCallback(0, this, context, listener);
        if (!hasLocationPermission(app)) {
            // Only an Activity can show the permission dialog; from any other context the request
            // counts as denied.
            if (context instanceof Activity) {
                List<List<IPermission>> groups = Collections.singletonList(Arrays.asList(
                        new DangerousPermission(Manifest.permission.ACCESS_FINE_LOCATION),
                        new DangerousPermission(Manifest.permission.ACCESS_COARSE_LOCATION)));
                new PermissionRequester((Activity) context, new PermissionRequest(groups, permissionResult)).start();
            } else {
                // A single denied fine-location entry is enough for the permission result to take
                // the fallback path.
                ArrayList<String> denied = new ArrayList<>(Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION));
                mainHandler.post(() -> permissionResult.onResults(denied));
            }
            return;
        }
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager service is treated like location being off.
        String provider = manager == null ? null : bestProvider(manager);
        if (provider == null) {
            // Result kind 3 marks the fallback place, as in onFix.
            mainHandler.post(() -> listener.deliver(new ResultHolder(3, fallbackLocation(context))));
            return;
        }
        // There is no cancellation signal, so the request cannot be stopped early. The callback
        // runs on the main executor, and a null location means no fix came.
        LocationManagerCompat.getCurrentLocation(manager, provider, (CancellationSignal) null, ContextCompat.getMainExecutor(app),
                location -> onFix(context, listener, location));
    }

    /**
     * Locates the user, then searches bus-stop POIs within 1 km; PoiSearchListener turns them into
     * the nearby lines the record shows.
     */
    public final void requestBusInfo(Context context, BusInfoRecord record) {
        TransitRepository repository = TransitRepository.INSTANCE;
        // The callback gets whatever locate delivers, including the fallback place; when
        // toLatLonPoint returns null, the search stops with a message.
        locate(context, result -> {
            LocationData place = (LocationData) result.value;
            LatLonPoint center = LocationUtils.toLatLonPoint(place);
            if (center == null) {
                repository.postBusInfo(record, "当前位置坐标无效，无法加载附近公交信息", Collections.emptyList());
                return;
            }
            String city = LocationUtils.resolveCity(center);
            try {
                // initPrivacy runs before the PoiSearchV2 is built, inside the same try.
                SdkInitializer.initPrivacy(context);
                PoiSearchV2.Query query = new PoiSearchV2.Query("公交站", "150700", city);
                // Without a known city the search is not limited to a city and relies on the bound
                // alone.
                query.setCityLimit(!TextUtils.isEmpty(city));
                // Distance sort with 50 results on page 1 gives the nearest stops in one request.
                query.setDistanceSort(true);
                query.setPageSize(50);
                query.setPageNum(1);
                PoiSearchV2 search = new PoiSearchV2(context.getApplicationContext(), query);
                // The bound is a circle of BUS_STOP_RADIUS_METERS around the place.
                search.setBound(new PoiSearchV2.SearchBound(center, BUS_STOP_RADIUS_METERS, true));
                search.setOnPoiSearchListener(new PoiSearchListener(repository, center, context, place, city, record));
                search.searchPOIAsyn();
            } catch (AMapException | RuntimeException e) {
                // This catch covers only setting up and starting the search; checked SDK errors
                // and runtime errors end in the same message.
                repository.postBusInfo(record, "高德附近公交站加载失败，请检查网络、Key 权限或配额", Collections.emptyList());
            }
        });
    }

    private void onFix(Context context, LocationResultListener listener, Location location) {
        // A null fix, or coordinates LocationUtils rejects, deliver the fallback and leave the
        // cache unchanged.
        if (location == null || !LocationUtils.isValidCoordinate(location.getLatitude(), location.getLongitude())) {
            listener.deliver(new ResultHolder(3, fallbackLocation(context)));
            return;
        }
        Context app = context.getApplicationContext();
        Address address = LocationUtils.geocode(app, location.getLatitude(), location.getLongitude());
        String city = LocationUtils.cityOf(address);
        String addressText = address == null || address.getMaxAddressLineIndex() < 0 ? "" : address.getAddressLine(0);
        LocationData place = new LocationData(CURRENT_ID, app.getString(R.string.location_current), "",
                addressText == null ? "" : addressText, "current", location.getLatitude(), location.getLongitude());
        // The cache is replaced under the same class lock that currentState uses, with status 0
        // for a fix from this run.
        synchronized (LocationHelper.class) {
            appContext = app;
            state = new LocationState(place, 0);
        }
        // An empty city does not overwrite a city already known.
        if (!TextUtils.isEmpty(city)) {
            LocationUtils.currentCity = city;
        }
        // Coordinates are stored as text and read back by loadState through parse; apply writes in
        // the background.
        app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("latitude", String.valueOf(place.latitude))
                .putString("longitude", String.valueOf(place.longitude))
                .putString("address", place.address)
                .putString("city", city)
                .apply();
        // The listener is called directly, on the executor thread the fix arrived on.
        listener.deliver(new ResultHolder(0, place));
    }

    private static LocationState loadState(Context app) {
        SharedPreferences preferences = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Clears the city taken from a fix and restores only the stored one, as the fallback city.
        LocationUtils.currentCity = null;
        String city = preferences.getString("city", "");
        LocationUtils.fallbackCity = TextUtils.isEmpty(city) ? null : city;
        // Missing or unparsable numbers become NaN, which makes the stored position invalid.
        double latitude = parse(preferences.getString("latitude", null));
        double longitude = parse(preferences.getString("longitude", null));
        if (!LocationUtils.isValidCoordinate(latitude, longitude)) {
            return new LocationState(fallbackLocation(app), 1);
        }
        LocationData place = new LocationData(CURRENT_ID, app.getString(R.string.location_current), "",
                preferences.getString("address", ""), "current", latitude, longitude);
        return new LocationState(place, 2);
    }

    private static double parse(String value) {
        if (value == null) {
            return Double.NaN;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static boolean hasLocationPermission(Context context) {
        // Either permission is enough; with coarse only, a fix is still requested.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Satellite first, then network; null when location is off or neither is enabled. */
    private static String bestProvider(LocationManager manager) {
        // The master location switch is checked before any single provider.
        if (!LocationManagerCompat.isLocationEnabled(manager)) {
            return null;
        }
        // Example: with GPS off and network on, the network provider is returned.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return null;
    }
}

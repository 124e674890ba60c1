/*
 * Runs the route-plan screen, which shows an origin and a destination label. The origin starts
 * from LocationHelper's current state and the destination from the shared PlaceStore singleton.
 * onCreate loads the store, wires five buttons to RouteClickListener, renders, and asks the helper
 * for a location through a CityChangeListener only when the helper's status is 1. onResume takes
 * any origin or destination found in the store. It re-renders only when isSamePlace reports a
 * different place.
 */
package com.fenrizo.project.ui.route;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenrizo.txbus.R;

import unnamed.BaseActivity;
import unnamed.CityChangeListener;
import unnamed.LocationHelper;
import unnamed.LocationData;
import unnamed.PlaceStore;
import unnamed.RouteClickListener;

public class RoutePlanActivity extends BaseActivity {

    /**
     * Base action code. The five listeners below get 0 for back, 1 origin, 2 destination, 3 start
     * and 4 swap.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Shared store. onResume reads routeOrigin and destination from it on every resume, so values
     * written there while this screen is hidden are picked up.
     */
    public final PlaceStore routeStore = PlaceStore.INSTANCE;
    public final LocationHelper routeHelper = new LocationHelper();
    public TextView originText;
    public TextView destinationText;

    public LocationData originLocation;
    public LocationData destinationLocation;
    /**
     * Set true in onResume once a stored origin replaces the device-derived one.
     */
    public boolean originLocationInitialized;

    @Override
    public final boolean isEdgeToEdge() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before destination is read from the store a few lines down.
        routeStore.load(this);
        setContentView(R.layout.activity_route_plan);
        applyWindowInsets(findViewById(R.id.routePlanRoot), true, true, true, false);
        originLocationInitialized = false;
        // May be null; renderLocations then shows the origin hint.
        originLocation = (LocationData) LocationHelper.currentState(this).location;
        destinationLocation = routeStore.destination;

        originText = findViewById(R.id.routePlanOrigin);
        destinationText = findViewById(R.id.routePlanDestination);

        findViewById(R.id.routePlanBack).setOnClickListener(new RouteClickListener(this, DEFAULT_FLAG));
        originText.setOnClickListener(new RouteClickListener(this, DEFAULT_FLAG + 1));
        destinationText.setOnClickListener(new RouteClickListener(this, DEFAULT_FLAG + 2));
        findViewById(R.id.routePlanStart).setOnClickListener(new RouteClickListener(this, DEFAULT_FLAG + 3));
        findViewById(R.id.routePlanSwap).setOnClickListener(new RouteClickListener(this, DEFAULT_FLAG + 4));
        renderLocations();
        if (originLocationInitialized) {
            renderLocations();
            return;
        }
        // Only status 1 leads to requestLocation; any other status just keeps what was rendered.
        if (LocationHelper.currentState(this).status != 1) {
            renderLocations();
            return;
        }
        routeHelper.requestLocation(this,
                new CityChangeListener(13, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean changed = false;
        LocationData pendingOriginLocation = routeStore.routeOrigin;
        // A null entry in the store leaves the current origin as it is. A non-null but equal place
        // (per isSamePlace) also leaves it alone and does not re-render.
        if (pendingOriginLocation != null && !isSamePlace(pendingOriginLocation, originLocation)) {
            originLocation = pendingOriginLocation;
            originLocationInitialized = true;
            changed = true;
        }
        LocationData pendingDestination = routeStore.destination;
        if (pendingDestination != null && !isSamePlace(pendingDestination, destinationLocation)) {
            destinationLocation = pendingDestination;
            changed = true;
        }
        if (changed) {
            renderLocations();
        }
    }

    /** The picked origin lives only as long as this screen; later plans start from the device. */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            routeStore.routeOrigin = null;
        }
    }

    /**
     * A null origin or an empty origin name shows the hint. A null destination shows the hint in
     * the secondary color. A destination with an empty name also shows the hint, but in the
     * primary color.
     */
    public final void renderLocations() {
        originText.setText(originLocation == null || TextUtils.isEmpty(originLocation.name)
                ? getString(R.string.route_plan_origin_hint)
                : originLocation.name);
        if (destinationLocation == null) {
            destinationText.setText(R.string.route_plan_destination_hint);
            destinationText.setTextColor(getColor(R.color.app_text_secondary));
            return;
        }
        destinationText.setText(TextUtils.isEmpty(destinationLocation.name)
                ? getString(R.string.route_plan_destination_hint)
                : destinationLocation.name);
        destinationText.setTextColor(getColor(R.color.app_text_primary));
    }

    /**
     * Places match when their non-empty ids are equal, or when name and address are both equal.
     * Example: ids "a" and "a" with different names give true. Two empty ids fall back to
     * comparing name and address, where two null names count as equal.
     */
    public static boolean isSamePlace(LocationData first, LocationData second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        return (!TextUtils.isEmpty(first.id) && first.id.equals(second.id))
                || (TextUtils.equals(first.name, second.name) && TextUtils.equals(first.address, second.address));
    }

}

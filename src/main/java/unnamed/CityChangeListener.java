/*
 * One class serves several callback roles, chosen by the tag and carried out against the host. The
 * host is cast to the screen type that role expects. onRoutes feeds direction variants to the
 * route detail page. deliver either restarts the nearby tab's searches or posts the location to
 * the main thread. A host of the wrong type fails with ClassCastException at the cast.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.fenrizo.project.ui.route.RouteDetailActivity;
import com.fenrizo.txbus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A listener whose role the tag picks, with the screen it serves in host: tag 9 carries My routes
 * to its favourite button, 10 receives the device location for the nearby tab, 12 receives a
 * line detail search for RouteDetailActivity, 13 receives the device location for
 * RoutePlanActivity.
 */
public final class CityChangeListener implements RouteCallback, LocationResultListener {
    public final int tag;
    public final Object host;

    public CityChangeListener(int tag, Object host) {
        this.tag = tag;
        this.host = host;
    }

    /** Tag 12: the line's direction variants, or none with the reason. */
    @Override
    public void onRoutes(List<TransitRoute> routes, String message) {
        RouteDetailActivity activity = (RouteDetailActivity) host;
        // Copied so later changes to the search's list do not alter the screen's variants. The
        // first variant is selected and the stations are redrawn even for an empty list.
        activity.routeVariants = new ArrayList<>(routes);
        activity.selectedIndex = 0;
        activity.renderStations();
        if (routes.isEmpty()) {
            activity.directionView.setText(message);
        }
    }

    /** Tag 13: the location reaches the route plan screen on the main thread. */
    @Override
    public void deliver(ResultHolder result) {
        // Tag 10 runs directly on the calling thread; every other tag is posted to the main
        // looper.
        if (tag == 10) {
            searchNearbyAgain((NearbyFragment) host, (LocationData) result.value);
            return;
        }
        // A new Handler for each delivery; the posted task receives the host and the whole result
        // holder.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable2(14, host, result));
    }

    /** Tag 10: the nearby tab searches its three sections again around the new place. */
    private static void searchNearbyAgain(NearbyFragment fragment, LocationData place) {
        // A location that arrives after the tab's view is gone starts nothing.
        if (fragment.rootView == null) {
            return;
        }
        // Stored before the searches start, so the tab holds the place they were made around.
        fragment.currentLocation = place;
        fragment.dataSource.searchNearby(fragment.requireContext(), NearbyCategory.HOTEL, place, new NearbyClickListener(fragment, NearbyCategory.HOTEL, R.id.nearbyHotelList));
        fragment.dataSource.searchNearby(fragment.requireContext(), NearbyCategory.FOOD, place, new NearbyClickListener(fragment, NearbyCategory.FOOD, R.id.nearbyFoodList));
        fragment.dataSource.searchNearby(fragment.requireContext(), NearbyCategory.SCENIC, place, new NearbyClickListener(fragment, NearbyCategory.SCENIC, R.id.nearbyScenicList));
    }
}

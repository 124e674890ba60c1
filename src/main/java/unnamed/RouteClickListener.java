/*
 * Dispatches the route plan screen's button clicks by the action code fixed at construction,
 * working directly on the activity's public fields and methods. Picking an end opens the place
 * search with a mode extra that names the end to fill. Planning hands over to the navigation plan
 * screen. Swapping exchanges the activity's two locations, mirrors them into the shared route
 * store, and only then redraws.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenrizo.project.ui.navigation.NavigationPlanActivity;
import com.fenrizo.project.ui.navigation.PlaceSearchActivity;
import com.fenrizo.project.ui.route.RoutePlanActivity;

/**
 * The route plan's controls: 0 back, 1 pick the origin, 2 pick the destination, 3 plan the bus
 * routes, 4 swap the ends.
 */
public final class RouteClickListener implements View.OnClickListener {
    public final RoutePlanActivity activity;
    public final int action;

    public RouteClickListener(RoutePlanActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        RoutePlanActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
            case 2: {
                Intent intent = new Intent(activity, PlaceSearchActivity.class);
                // Action 1 maps to the origin mode and 2 to the destination mode; this extra is
                // the only thing that tells the two picks apart here.
                intent.putExtra("extra_mode", action == 1 ? "route_plan_origin" : "route_plan_destination");
                activity.startActivity(intent);
                return;
            }
            case 3:
                // The plan screen reads both ends from the store; the origin only when this screen
                // starts it, so plans started elsewhere keep the device's location.
                activity.startActivity(new Intent(activity, NavigationPlanActivity.class)
                        .putExtra("extra_from_route_plan", true));
                return;
            // Every code other than 0 to 3 lands here, so an unknown action swaps the ends.
            default: {
                // The origin is kept in a local so the two assignments can exchange the ends; if
                // either end is null, the null simply moves to the other end.
                LocationData origin = activity.originLocation;
                activity.originLocation = activity.destinationLocation;
                activity.destinationLocation = origin;
                // Written back, or onResume would restore the stored ends, and the plan screen
                // would plan the unswapped route.
                PlaceStore store = activity.routeStore;
                store.routeOrigin = activity.originLocation;
                store.setDestination(activity.destinationLocation);
                // Redrawn last, once both fields and the store hold the same ends.
                activity.renderLocations();
                return;
            }
        }
    }
}

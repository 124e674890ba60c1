/*
 * Handles the route detail screen's clicks by the kind fixed at construction. The star toggles the
 * favourite through the activity's route manager, then puts the route carrying the new flag back
 * at selectedIndex in routeVariants, so the list and the icon show the same state. The direction
 * button steps selectedIndex through the variants and redraws the stations.
 */
package unnamed;

import android.view.View;

import com.fenrizo.project.ui.route.RouteDetailActivity;

/**
 * Clicks on the route detail page: kind 0 back, 1 the favourite star, 2 the next direction.
 */
public final class RouteDetailClickListener implements View.OnClickListener {
    public final RouteDetailActivity activity;
    public final int kind;

    public RouteDetailClickListener(RouteDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        RouteDetailActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.onBackRequested();
                return;
            case 1: {
                TransitRoute route = activity.currentRoute();
                // Nothing to save while the line is still loading.
                if (route == null) {
                    return;
                }
                // toggleFavorite returns the new state, which is used both for the stored route
                // and for the icon.
                boolean favorite = activity.routeManager.toggleFavorite(route.id);
                TransitRoute updated = route.withFavorite(favorite);
                activity.routeVariants.set(activity.selectedIndex, updated);
                activity.updateFavoriteIcon(updated);
                return;
            }
            default:
                // With one variant (or none) there is no other direction to show.
                if (activity.routeVariants.size() > 1) {
                    // Wraps around: with two variants, index 1 becomes (1 + 1) % 2 = 0.
                    activity.selectedIndex = (activity.selectedIndex + 1) % activity.routeVariants.size();
                    activity.renderStations();
                }
        }
    }
}

/*
 * Click handler for the plan screen's back and swap controls, chosen by action.
 */
package unnamed;

import android.view.View;

import com.fenrizo.project.ui.navigation.NavigationPlanActivity;

/**
 * The bus plan's controls: 0 back, 1 swap the ends and plan again.
 */
public final class NavigationPlanClickListener implements View.OnClickListener {
    public final NavigationPlanActivity activity;
    public final int action;

    public NavigationPlanClickListener(NavigationPlanActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        NavigationPlanActivity activity = this.activity;
        // Any action other than 0 swaps the ends.
        if (action == 0) {
            activity.finish();
            return;
        }
        // Held in a local so the two fields can be exchanged.
        LocationData origin = activity.origin;
        activity.origin = activity.destination;
        activity.destination = origin;
        // The old selection belongs to the previous direction, so it is dropped before the new
        // search.
        activity.selectedScheme = null;
        // The endpoints are redrawn before searchRoutes, so the labels already match the swapped
        // search.
        activity.showEndpoints();
        activity.searchRoutes();
    }
}

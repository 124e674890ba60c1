/*
 * Receives both a search's result list and a location fix for the ranking page, and works directly
 * on the page's fields. A location fix is stored on the activity and at once starts a new nearby
 * search. That search's result comes back to a fresh instance of this class, which then renders it
 * and shows its source.
 */
package unnamed;

import com.fenrizo.project.ui.nearby.NearbyRankingActivity;

import java.util.List;

/**
 * The ranking page's listener for both its searches and its location request: a result redraws
 * the list and names its source; a fresh location is kept and searched again.
 */
public final class NearbyRankingCallback implements ResultListener, LocationResultListener {
    public final NearbyRankingActivity activity;

    public NearbyRankingCallback(NearbyRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List points, boolean success, String message) {
        // Results that arrive after the page is closing are dropped.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.renderPlaces((List<NearbyItem>) points);
        activity.sourceView.setText(message);
    }

    @Override
    public void deliver(ResultHolder result) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.currentLocation = (LocationData) result.value;
        // The category is read when the fix arrives, so a category changed while locating is the
        // one searched.
        activity.repository.searchNearby(activity, activity.category, activity.currentLocation, new NearbyRankingCallback(activity));
    }
}

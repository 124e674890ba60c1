/*
 * One click handler covers both buttons of the place search; the action fixed at construction
 * chooses what a click does.
 */
package unnamed;

import android.view.View;

import com.fenrizo.project.ui.navigation.PlaceSearchActivity;

/**
 * The place search's buttons: 0 clears the recent places, 1 goes back.
 */
public final class PlaceSearchClickListener implements View.OnClickListener {
    public final PlaceSearchActivity activity;
    public final int action;

    public PlaceSearchClickListener(PlaceSearchActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        if (action == 0) {
            // The cleared history is saved first, and then the content is rebuilt from the store.
            activity.store.clearHistory();
            activity.refreshContent();
            return;
        }
        // Any action other than 0 closes the screen.
        activity.finish();
    }
}

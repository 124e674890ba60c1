/*
 * Click handler that passes the place captured at construction to PlaceSearchActivity.selectPlace.
 * A row keeps acting on the place it was bound with, even if the list changes later.
 */
package unnamed;

import android.view.View;

import com.fenrizo.project.ui.navigation.PlaceSearchActivity;

/**
 * A place row (source 0: a result or a recent place) or a pinned chip (source 1) of the place
 * search; both choose the place for the screen's mode.
 */
public final class PlaceClickListener implements View.OnClickListener {
    public final PlaceSearchActivity activity;
    public final LocationData place;

    public PlaceClickListener(PlaceSearchActivity activity, LocationData place, int source) {
        this.activity = activity;
        this.place = place;
    }

    @Override
    public final void onClick(View v) {
        activity.selectPlace(place);
    }
}

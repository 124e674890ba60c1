/*
 * Result listener that hands a nearby search's places to the fragment to redraw one section's
 * list.
 */
package unnamed;

import java.util.List;

/**
 * The nearby tab's listener for one category's search: redraws that section's preview cards. An
 * empty outcome keeps the cards already shown, so a section never goes blank.
 */
public final class NearbyClickListener implements ResultListener {
    public final NearbyFragment fragment;
    /**
     * Layout id of the section's list that renderPreviewCards fills.
     */
    public final int listRes;

    public NearbyClickListener(NearbyFragment fragment, NearbyCategory category, int listRes) {
        this.fragment = fragment;
        this.listRes = listRes;
    }

    @Override
    public void onResult(List points, boolean success, String message) {
        // Only an empty list stops the redraw; the success flag and the message are not consulted.
        if (points.isEmpty()) {
            return;
        }
        // renderPreviewCards itself drops results that arrive after the view is gone.
        fragment.renderPreviewCards(listRes, (List<NearbyItem>) points);
    }
}

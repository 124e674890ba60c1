/*
 * Builds the place search's result list from a POI search answer for one keyword. Each POI that
 * has a position becomes a LocationData. The list, possibly empty, always goes back to the
 * activity together with the keyword that produced it.
 */
package unnamed;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.fenrizo.project.ui.navigation.PlaceSearchActivity;

import java.util.ArrayList;

/**
 * Turns the POI search's answer for a keyword into places for the place search. A failed search
 * shows as no places.
 */
public final class PlacePoiListener implements PoiSearchV2.OnPoiSearchListener {
    public final PlaceSearchActivity activity;
    public final String keyword;

    public PlacePoiListener(PlaceSearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public final void onPoiSearched(PoiResultV2 result, int code) {
        ArrayList<LocationData> places = new ArrayList<>();
        // Any other code, a null result or a null POI list leaves the list empty, and the activity
        // is still told.
        if (code == 1000 && result != null && result.getPois() != null) {
            for (PoiItemV2 poi : result.getPois()) {
                LatLonPoint point = poi.getLatLonPoint();
                // A place without a position can't be planned to, so it isn't offered.
                if (point == null) {
                    continue;
                }
                // The POI's id, title, type description and snippet fill the place's id, name, tag
                // and address. The kind is always "poi".
                places.add(new LocationData(poi.getPoiId(), poi.getTitle(), poi.getTypeDes(), poi.getSnippet(),
                        "poi", point.getLatitude(), point.getLongitude()));
            }
        }
        // The keyword travels with the list, so the answer stays tied to the query it was made
        // for.
        activity.showPlaceResults(keyword, places);
    }

    /**
     * Answers for single items are ignored.
     */
    @Override
    public final void onPoiItemSearched(PoiItemV2 item, int code) {
    }
}

/*
 * Converts a POI search result into PoiItem entries for a StationSearchTask and adds them as one
 * batch. Each entry gets a trimmed title, two fixed labels, a distance text from the stored
 * location and a snippet from NearbyStationsSearcher. finishOne is called at the end of every
 * onPoiSearched call, whether the search succeeded, failed or found nothing, so each search is
 * marked finished once.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;

import java.util.ArrayList;
import java.util.List;

public final class PoiSearchListener2 implements PoiSearchV2.OnPoiSearchListener {
    public final StationSearchTask callback;
    public final LatLonPoint location;

    public PoiSearchListener2(NearbyStationsSearcher nearbyStationsSearcher, StationSearchTask stationSearchTask, LatLonPoint latLonPoint) {
        this.callback = stationSearchTask;
        this.location = latLonPoint;
    }

    @Override
    public final void onPoiItemSearched(PoiItemV2 poiItemV2, int code) {
    }

    @Override
    public final void onPoiSearched(PoiResultV2 poiResultV2, int code) {
        StationSearchTask stationSearchTask = this.callback;
        // Only code 1000 with a non-null result and list is converted; anything else goes straight
        // to finishOne.
        if (code == 1000 && poiResultV2 != null && poiResultV2.getPois() != null) {
            if (!poiResultV2.getPois().isEmpty()) {
                List pois = poiResultV2.getPois();
                List stations = new ArrayList();
                int index = 0;
                while (index < pois.size()) {
                    LatLonPoint latLonPoint;
                    PoiItemV2 poiItemV2 = (PoiItemV2) pois.get(index);
                    // Items with a null or empty title are dropped, so the batch can be empty even
                    // when the result was not.
                    if (!TextUtils.isEmpty(poiItemV2.getTitle())) {
                        latLonPoint = poiItemV2.getLatLonPoint();
                        // A missing coordinate gives NaN latitude and longitude rather than
                        // skipping the item.
                        stations.add(new PoiItem(2, TransitRepository.trimStationName(poiItemV2.getTitle()), "\u516c\u4ea4\u7ad9", "\u9014\u7ecf\u7ebf\u8def", NearbyStationsSearcher.distanceText(this.location, latLonPoint), NearbyStationsSearcher.snippetLineNames(poiItemV2, 2), latLonPoint != null ? latLonPoint.getLatitude() : Double.NaN, latLonPoint != null ? latLonPoint.getLongitude() : Double.NaN));
                    }
                    index++;
                }
                // addResults receives the whole batch at once, after filtering.
                stationSearchTask.addResults(stations);
            }
        }
        stationSearchTask.finishOne();
    }
}

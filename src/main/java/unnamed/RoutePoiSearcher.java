/*
 * Runs a route POI query synchronously and turns a missing result into an exception. Callers
 * therefore get either a result or an AMapException with the invalid-parameters code. The handler
 * is kept for the asynchronous form, and the query is fixed for each instance.
 */
package unnamed;

import android.os.Handler;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LocalTransitData;
import com.amap.api.services.routepoisearch.RoutePOISearchQuery;
import com.amap.api.services.routepoisearch.RoutePOISearchResult;

/**
 * The map SDK's route POI search: places of one type along the way between two points. Its
 * asynchronous form (RoutePoiSearchTask) reports to handler.
 */
public final class RoutePoiSearcher {
    public final Handler handler;
    public final RoutePOISearchQuery query;

    public RoutePoiSearcher(Handler handler, RoutePOISearchQuery query) {
        this.handler = handler;
        this.query = query;
    }

    public final RoutePOISearchResult searchRoutePOI() throws AMapException {
        // The privacy check runs before the query, so whatever it does happens before any search
        // starts.
        LocalTransitData.checkPrivacy();
        RoutePOISearchResult result = LocalTransitData.get().searchRoutePois(query);
        // A null result is reported as a query missing one of its ends, so this method never
        // returns null.
        if (result == null) {
            throw new AMapException("route POI query without both ends", AMapException.CODE_AMAP_INVALID_PARAMS);
        }
        return result;
    }
}

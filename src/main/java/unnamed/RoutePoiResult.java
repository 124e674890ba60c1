/*
 * Mutable holder pairing a route POI query with its outcome, so the handler that receives it knows
 * which query the result answers.
 */
package unnamed;

import com.amap.api.services.routepoisearch.RoutePOISearchQuery;
import com.amap.api.services.routepoisearch.RoutePOISearchResult;

/**
 * What a route POI search hands its handler: the query and its result (null after a failure).
 */
public final class RoutePoiResult {
    public RoutePOISearchQuery query;
    public RoutePOISearchResult searchResult;
}

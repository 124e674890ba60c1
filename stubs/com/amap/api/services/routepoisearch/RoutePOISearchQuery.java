// Stand-in for the AMap search SDK's RoutePOISearchQuery: places of one type along the way between two points.
package com.amap.api.services.routepoisearch;

import com.amap.api.services.core.LatLonPoint;

/** The two ends of the way. */
public class RoutePOISearchQuery {
    private final LatLonPoint from;
    private final LatLonPoint to;

    public RoutePOISearchQuery(LatLonPoint from, LatLonPoint to) {
        this.from = from;
        this.to = to;
    }

    public LatLonPoint getFrom() {
        return from;
    }

    public LatLonPoint getTo() {
        return to;
    }
}

// Stand-in for the AMap search SDK's RoutePOISearchQuery: places of one type along the way between two points.
package com.amap.api.services.routepoisearch;

import com.amap.api.services.core.LatLonPoint;

/** The two ends, the POI type code and how far from the way (metres) a place may lie. */
public class RoutePOISearchQuery {
    private final LatLonPoint from;
    private final LatLonPoint to;
    private final String typeCode;
    private final int range;

    public RoutePOISearchQuery(LatLonPoint from, LatLonPoint to, String typeCode, int range) {
        this.from = from;
        this.to = to;
        this.typeCode = typeCode;
        this.range = range;
    }

    public LatLonPoint getFrom() {
        return from;
    }

    public LatLonPoint getTo() {
        return to;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public int getRange() {
        return range;
    }
}

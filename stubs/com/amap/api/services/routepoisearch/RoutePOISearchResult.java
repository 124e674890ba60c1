// Stand-in for the AMap search SDK's RoutePOISearchResult: the places found along a way.
package com.amap.api.services.routepoisearch;

import com.amap.api.services.core.PoiItemV2;

import java.util.List;

/** Places along the way, nearest to the start first. */
public class RoutePOISearchResult {
    private final List<PoiItemV2> routePois;

    public RoutePOISearchResult(List<PoiItemV2> routePois) {
        this.routePois = routePois;
    }

    public List<PoiItemV2> getRoutePois() {
        return routePois;
    }
}

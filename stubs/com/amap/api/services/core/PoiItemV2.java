// Stand-in for the AMap search SDK's PoiItemV2: one place found by a POI search, read from the local data.
package com.amap.api.services.core;

import com.amap.api.services.poisearch.Business;

/**
 * A place. For a bus stop (type 150700) the snippet lists the lines that stop there, separated by
 * ';'; for other places it is the street address.
 */
public class PoiItemV2 {
    private final String poiId;
    private final String title;
    private final String snippet;
    private final LatLonPoint point;
    private final String typeDes;
    private final String adName;
    private final Business business;

    public PoiItemV2(String poiId, String title, String snippet, LatLonPoint point, String typeDes,
                     String adName, Business business) {
        this.poiId = poiId;
        this.title = title;
        this.snippet = snippet;
        this.point = point;
        this.typeDes = typeDes;
        this.adName = adName;
        this.business = business;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getAdName() {
        return adName;
    }

    public Business getBusiness() {
        return business;
    }
}

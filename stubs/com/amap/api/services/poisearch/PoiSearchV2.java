// Stand-in for the AMap search SDK's PoiSearchV2: POI search over the local data (keyword, type, city, radius, distance sort, paging).
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalTransitData;
import com.amap.api.services.core.PoiItemV2;

/** Searches places; the answer reaches the listener on the main thread, 1000 meaning success. */
public class PoiSearchV2 {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearchV2(Context context, Query query) throws AMapException {
        LocalTransitData.checkPrivacy();
        if (query == null) {
            throw new AMapException("query is null", AMapException.CODE_AMAP_INVALID_PARAMS);
        }
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Runs the search and posts the page to the listener. */
    public void searchPOIAsyn() {
        OnPoiSearchListener target = listener;
        LocalTransitData.post(() -> {
            PoiResultV2 result = LocalTransitData.get().searchPois(query, bound);
            if (target != null) {
                target.onPoiSearched(result, result == null ? AMapException.CODE_AMAP_INVALID_PARAMS : 1000);
            }
        });
    }

    /** What to look for: a keyword, type codes separated by '|', and a city (name, city code or adcode). */
    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private boolean cityLimit;
        private boolean distanceSort = true;
        private int pageSize = 10;
        private int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public String getQueryString() {
            return keyword;
        }

        public String getType() {
            return type;
        }

        public String getCity() {
            return city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        /** Pages count from 1; 0 is read as the first page too. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        /** Every field is always filled here, so the choice changes nothing. */
        public void setShowFields(ShowFields showFields) {
        }
    }

    /** A circle to search in: centre, radius in metres and whether to sort by distance from the centre. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radius;
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }
    }

    /** Which optional fields a result carries; every field is always filled here. */
    public static class ShowFields {
        public ShowFields(int fields) {
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int code);

        void onPoiItemSearched(PoiItemV2 item, int code);
    }
}

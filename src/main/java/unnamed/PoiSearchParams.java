/*
 * Immutable inputs for one nearby POI search: keyword, type code, city and centre point.
 */
package unnamed;

import com.amap.api.services.core.LatLonPoint;

/** What one nearby POI search asks for; defaultCost stands in where a POI names no cost. */
public final class PoiSearchParams {
    public final String keyword;
    public final String typeCode;
    public final String city;
    /**
     * The centre point of the nearby search.
     */
    public final LatLonPoint location;
    public final String defaultCost;

    public PoiSearchParams(String keyword, String typeCode, String city, LatLonPoint location, String defaultCost) {
        this.keyword = keyword;
        this.typeCode = typeCode;
        this.city = city;
        this.location = location;
        this.defaultCost = defaultCost;
    }
}

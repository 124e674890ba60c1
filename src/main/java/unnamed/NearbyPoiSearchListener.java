/*
 * AMap POI callback for one nearby category's search. It keeps only POIs that have a title and
 * numbers them from 1 in the order AMap returns them. It formats distance, hours, cost and rating
 * into a NearbyItem and caches the resulting unmodifiable list under the category. Both success
 * and failure are wrapped in a PoiCallbackTask posted to the searcher's main handler. A failure
 * posts an empty list and leaves the cache untouched.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.Business;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Turns one category's POI page into ranked places: rank follows the distance order of the search,
 * the list is cached per category for the detail page, and the outcome reaches the listener
 * through the searcher's main handler.
 */
public final class NearbyPoiSearchListener implements PoiSearchV2.OnPoiSearchListener {
    public final NearbyPoiSearcher searcher;
    public final NearbyCategory category;
    public final PoiSearchParams params;
    public final ResultListener listener;
    public final LatLonPoint center;

    public NearbyPoiSearchListener(NearbyPoiSearcher searcher, NearbyCategory category, PoiSearchParams params,
            ResultListener listener, LatLonPoint center) {
        this.searcher = searcher;
        this.category = category;
        this.params = params;
        this.listener = listener;
        this.center = center;
    }

    /**
     * Only page results are handled, so the single-item callback is left empty.
     */
    @Override
    public void onPoiItemSearched(PoiItemV2 item, int code) {
    }

    @Override
    public void onPoiSearched(PoiResultV2 result, int code) {
        List<NearbyItem> places = new ArrayList<>();
        // Only code 1000 with a non-null page and POI list counts as an answer; anything else
        // takes the empty path.
        if (code == 1000 && result != null && result.getPois() != null) {
            for (PoiItemV2 poi : result.getPois()) {
                // A POI without a name has nothing to show.
                if (poi != null && !TextUtils.isEmpty(poi.getTitle())) {
                    // The rank is the count so far plus one, so skipped POIs leave no gaps: A,
                    // then an untitled POI, then B gives ranks 1 and 2.
                    places.add(toPlace(poi, places.size() + 1));
                }
            }
        }
        if (places.isEmpty()) {
            // Because nothing is put, an earlier cached list for this category stays in place.
            searcher.mainHandler.post(new PoiCallbackTask(searcher, Collections.emptyList(), listener, false, "高德附近暂无" + params.keyword + "结果"));
            return;
        }
        // Wrapped as unmodifiable because the same list is both cached and handed to the listener.
        List<NearbyItem> ranked = Collections.unmodifiableList(places);
        searcher.cache.put(category, ranked);
        searcher.mainHandler.post(new PoiCallbackTask(searcher, ranked, listener, true, "数据来源：高德地图附近" + params.keyword + "，按距离排序"));
    }

    private NearbyItem toPlace(PoiItemV2 poi, int rank) {
        Business business = poi.getBusiness();
        String openTime = business == null ? "" : business.getOpentimeToday();
        String cost = business == null ? "" : business.getCost();
        double rating = 0;
        // An empty rating string leaves the rating at 0, the same as an unreadable one.
        if (business != null && !TextUtils.isEmpty(business.getmRating())) {
            try {
                rating = Double.parseDouble(business.getmRating());
            } catch (NumberFormatException ignored) {
                // An unreadable rating shows no lit stars.
            }
        }
        // A POI without a snippet shows a generic "near your location" label instead.
        String address = TextUtils.isEmpty(poi.getSnippet()) ? "当前位置附近" : poi.getSnippet();
        // Same wording as the offline entries: scenic spots open, the others do business; a cost
        // that is a sum reads "约45/人", a word such as "免费" stays as it is.
        String hoursLabel = category == NearbyCategory.SCENIC ? "开放时间：" : "营业时间：";
        // The subtitle falls back to the search keyword when AMap gives no type description.
        // Distance is measured from the search center, so a missing point gives an empty label.
        NearbyItem place = new NearbyItem(
                poi.getPoiId(),
                category,
                rank,
                poi.getTitle(),
                TextUtils.isEmpty(poi.getTypeDes()) ? params.keyword : poi.getTypeDes(),
                address,
                distanceText(LocationUtils.distanceBetween(center, poi.getLatLonPoint())),
                hoursLabel + (TextUtils.isEmpty(openTime) ? "暂无" : openTime),
                TextUtils.isEmpty(cost) ? params.defaultCost : cost.matches("\\d+(\\.\\d+)?") ? "约" + cost + "/人" : cost,
                rating,
                null);
        // The district before the street makes the fuller address the preview cards show.
        if (!TextUtils.isEmpty(poi.getAdName()) && !TextUtils.isEmpty(poi.getSnippet())) {
            // Set only when both parts exist; a place lacking either keeps detailAddress null.
            place.detailAddress = poi.getAdName() + poi.getSnippet();
        }
        return place;
    }

    /** "距你约850m" below a kilometre, "距你约3.2km" above; empty without a distance. */
    private static String distanceText(double meters) {
        // distanceBetween returns NaN when the center or the POI point is missing.
        if (Double.isNaN(meters)) {
            return "";
        }
        if (meters < 1000) {
            // Math.round gives whole metres: 849.6 prints "850m", and 999.6 stays in this branch
            // and prints "1000m".
            return "距你约" + Math.round(meters) + "m";
        }
        // Locale.US fixes the decimal point, e.g. 3249 m becomes 3.249, which prints as "3.2km".
        return String.format(Locale.US, "距你约%.1fkm", meters / 1000);
    }
}

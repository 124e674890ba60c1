/*
 * Searches for nearby points of interest through AMap's PoiSearchV2 for a food, scenic or hotel
 * category around the user's location, and is used through one shared instance. Results go back to
 * the caller in one of three ways. An invalid location posts an empty list at once. A successful
 * start hands the search to NearbyPoiSearchListener along with the category, parameters, caller
 * listener and reference point. A failure while setting up the search posts a fixed offline list.
 * Every callback created here is a PoiCallbackTask posted to the main-thread handler, carrying a
 * flag that is true only for the offline list.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearchV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

public final class NearbyPoiSearcher {
    public static final NearbyPoiSearcher instance = new NearbyPoiSearcher();
    public final Handler mainHandler;
    public final EnumMap cache;

    public NearbyPoiSearcher() {
        mainHandler = new Handler(Looper.getMainLooper());
        cache = new EnumMap<>(NearbyCategory.class);
    }

    public final void searchNearby(Context context, NearbyCategory category, LocationData location, ResultListener listener) {
        // A null point means the location has no usable coordinates, so the caller gets an empty
        // list flagged false along with a message.
        LatLonPoint ref = LocationUtils.toLatLonPoint(location);
        if (ref == null) {
            mainHandler.post(new PoiCallbackTask(this, Collections.emptyList(), listener, false, "当前位置坐标无效，无法加载附近榜单"));
            return;
        }
        String city = LocationUtils.resolveCity(ref);
        PoiSearchParams params;
        // Each category selects a keyword, a POI type code and a default price label; anything
        // other than FOOD or SCENIC falls through to the hotel parameters.
        if (category == NearbyCategory.FOOD) {
            params = new PoiSearchParams("美食", "050000", city, ref, "约45/人");
        } else if (category == NearbyCategory.SCENIC) {
            params = new PoiSearchParams("景点", "110000", city, ref, "约60/人");
        } else {
            params = new PoiSearchParams("酒店", "100000", city, ref, "约200/人");
        }
        try {
            // Privacy setup runs before the query is built, and an exception from it also ends in
            // the offline fallback.
            SdkInitializer.initPrivacy(context);
            PoiSearchV2.Query query = new PoiSearchV2.Query(params.keyword, params.typeCode, params.city);
            // The search stays inside the city only when a city name was resolved; an empty name
            // searches without a city limit.
            query.setCityLimit(!TextUtils.isEmpty(params.city));
            query.setDistanceSort(true);
            // Only the first page is requested (page 0, with up to 20 results), sorted by distance
            // from the reference point.
            query.setPageSize(20);
            query.setPageNum(0);
            query.setShowFields(new PoiSearchV2.ShowFields(-1));
            PoiSearchV2 poiSearch = new PoiSearchV2(context.getApplicationContext(), query);
            // The search is bounded to a 50000 m radius around the reference point.
            poiSearch.setBound(new PoiSearchV2.SearchBound(params.location, 50000, true));
            poiSearch.setOnPoiSearchListener(new NearbyPoiSearchListener(this, category, params, listener, ref));
            // The search runs asynchronously and reports to the listener set above, so this method
            // returns before any result arrives.
            poiSearch.searchPOIAsyn();
        } catch (AMapException | RuntimeException e) {
            List<NearbyItem> mockList = buildMockPois(category, ref);
            mainHandler.post(new PoiCallbackTask(this, mockList, listener, true, "高德 POI 加载失败，已使用离线榜单"));
        }
    }

    // Offline fallback entries used when the POI search cannot be started.
    public static List<NearbyItem> buildMockPois(NearbyCategory category, LatLonPoint anchor) {
        // Ranks run from 1 to 4 in insertion order, and the returned list is unmodifiable.
        List<NearbyItem> list = new ArrayList<NearbyItem>();
        int rank = 1;
        if (category == NearbyCategory.FOOD) {
            list.add(createMockPoi(category, anchor, rank++, "每日现蒸包子", "人气早餐，烟火气足", "营业时间：06:30-14:00", "约18/人", 4.8));
            list.add(createMockPoi(category, anchor, rank++, "新疆烧烤", "夜宵热榜，近地铁口", "营业时间：10:00-02:00", "约75/人", 4.7));
            list.add(createMockPoi(category, anchor, rank++, "本地小馆", "本地口味，适合家庭聚餐", "营业时间：10:30-22:00", "约68/人", 4.6));
            list.add(createMockPoi(category, anchor, rank++, "街角咖啡", "休闲简餐，靠近公交站", "营业时间：09:00-21:30", "约32/人", 4.5));
        } else if (category == NearbyCategory.SCENIC) {
            list.add(createMockPoi(category, anchor, rank++, "城市公园", "湖景步道，适合散步", "开放时间：全天开放", "免费", 4.9));
            list.add(createMockPoi(category, anchor, rank++, "亲子乐园", "亲子出行，公交可达", "开放时间：08:00-17:30", "约35/人", 4.7));
            list.add(createMockPoi(category, anchor, rank++, "森林公园", "登高观景，绿道完善", "开放时间：全天开放", "免费", 4.6));
            list.add(createMockPoi(category, anchor, rank++, "城市地标", "夜景推荐，适合短途游", "开放时间：全天开放", "免费", 4.5));
        } else {
            list.add(createMockPoi(category, anchor, rank++, "精选酒店", "舒适好宿，优选入住", "营业时间：00:00-24:00", "约200/人", 4.8));
            list.add(createMockPoi(category, anchor, rank++, "商圈酒店", "近商圈，交通便利", "营业时间：00:00-24:00", "约260/人", 4.7));
            list.add(createMockPoi(category, anchor, rank++, "设计酒店", "设计感客房，适合短住", "营业时间：00:00-24:00", "约220/人", 4.6));
            list.add(createMockPoi(category, anchor, rank++, "安静客房", "靠近公交，安静便捷", "营业时间：00:00-24:00", "约286/人", 4.5));
        }
        return Collections.unmodifiableList(list);
    }

    public static NearbyItem createMockPoi(NearbyCategory category, LatLonPoint point, int rank, String name,
            String description, String openingHours, String priceLabel, double rating) {
        // A null point or invalid coordinates only set hasPoint to false; the entry is still
        // built, and its image list is empty either way.
        boolean hasPoint = point != null && LocationUtils.isValidCoordinate(point.getLatitude(), point.getLongitude());
        List<String> images = Collections.emptyList();
        if (hasPoint) {
            point.getLatitude();
        }
        if (hasPoint) {
            point.getLongitude();
        }
        // The id is "mock_" plus the category key and the rank, and the distance label is 520 +
        // rank * 360 metres, so rank 1 gives 880 m and rank 4 gives 1960 m.
        return new NearbyItem(
                "mock_" + category.key + "_" + rank,
                category,
                rank,
                name,
                description,
                "当前位置附近",
                "距你约" + (520 + rank * 360) + "m",
                openingHours,
                priceLabel,
                rating,
                images);
    }
}

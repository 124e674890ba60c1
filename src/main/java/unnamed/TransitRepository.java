/*
 * Backs the transit screens from one shared instance. It keeps favorite line ids and saved line
 * details in memory and in SharedPreferences, and turns map-service bus route segments and
 * nearby-station results into route and line models. It also builds sample routes and posts
 * results to the main thread through a Handler. The route and line builders read favoriteIds when
 * they run to set each result's favorite flag. loadFavorites must run before anything is
 * persisted, because saveFavorites writes nothing until it sets preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.busline.BusStationQuery;
import com.amap.api.services.busline.BusStationSearch;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.route.RouteBusLineItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TransitRepository {
    private static final String KEY_FAVORITE_IDS = "favorite_ids";
    private static final String KEY_FAVORITE_LINES = "favorite_bus_lines";
    private static final int MAX_NEARBY_LINES = 6;
    private static final int MAX_STOPS_PER_LINE = 2;
    /**
     * Also serves as the metres-per-kilometre divisor and multiplier in groupNearbyLines and
     * parseDistanceHint, so changing the cut-off changes those conversions too.
     */
    private static final double MAX_STATION_DISTANCE_METERS = 1000D;
    private static final String PREFS_NAME = "transit_repository";
    public static final TransitRepository INSTANCE = new TransitRepository();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Random random = new Random();
    public final HashSet<String> favoriteIds = new HashSet<>();
    public final LinkedHashMap<String, BusLineInfo> favoriteLines = new LinkedHashMap<>();
    public final ArrayList<TransitRoute> pendingResults = new ArrayList<>();

    public SharedPreferences preferences;
    public boolean favoritesLoaded = false;

    public TransitRepository() {
        // Seeded so the sample route mock_bus_110 starts as a favorite; loadFavorites replaces the
        // set only when stored ids exist.
        favoriteIds.add("mock_bus_110");
    }

    /**
     * Appends one ride segment to the caller's lists: its stations and a RouteOption go to
     * segments, polyline points go to points, and the trimmed line name goes to lineNames once.
     * Calling it for each segment therefore accumulates a whole route. A null item adds nothing.
     */
    public static void addRouteSegment(RouteBusLineItem item,
                                       ArrayList<RouteOption> segments,
                                       ArrayList<LatLng> points,
                                       ArrayList<String> lineNames) {
        if (item == null) {
            return;
        }
        String lineName = trimLineName(item.getBusLineName());
        // 3 marks rail transit, 2 an ordinary bus line
        int type = !lineName.contains("轨道") && !lineName.contains("地铁") ? 2 : 3;
        ArrayList<StationInfo> stations = new ArrayList<>();
        addStation(item.getDepartureBusStation(), stations);
        if (item.getPassStations() != null) {
            for (BusStationItem station : item.getPassStations()) {
                addStation(station, stations);
            }
        }
        addStation(item.getArrivalBusStation(), stations);
        if (item.getPolyline() != null) {
            for (LatLonPoint point : item.getPolyline()) {
                addPolylinePoint(points, point);
            }
        }
        if (!lineNames.contains(lineName)) {
            lineNames.add(lineName);
        }
        // A missing departure or arrival station falls back to a fixed boarding or alighting
        // placeholder in the direction text.
        String directionText = StringHelper.builderOf(
                item.getDepartureBusStation() != null ? item.getDepartureBusStation().getBusStationName() : "上车",
                " 至 ",
                item.getArrivalBusStation() != null ? item.getArrivalBusStation().getBusStationName() : "下车").toString();
        // getDuration is cast to long and treated as seconds by formatRouteDuration; getDistance
        // goes through formatDistance.
        segments.add(new RouteOption(
                type,
                lineName,
                directionText,
                formatRouteDuration((long) item.getDuration()),
                formatDistance(item.getDistance()),
                stations));
    }

    public static void addPolylinePoint(ArrayList<LatLng> points, LatLonPoint point) {
        if (point == null) {
            return;
        }
        points.add(new LatLng(point.getLatitude(), point.getLongitude()));
    }

    public static void addStation(BusStationItem item, ArrayList<StationInfo> stations) {
        if (item == null) {
            return;
        }
        LatLonPoint point = item.getLatLonPoint();
        String stationName = item.getBusStationName();
        if (point != null) {
            point.getLatitude();
        }
        if (point != null) {
            point.getLongitude();
        }
        // Only the name is kept; the coordinates read above do not reach StationInfo.
        stations.add(new StationInfo(stationName));
    }

    /**
     * Runs once per instance: the flag is set before parsing, so a later call does nothing even
     * when parsing failed.
     */
    public final void loadFavorites(Context context) {
        if (favoritesLoaded) {
            return;
        }
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        favoritesLoaded = true;
        // Ids are replaced only when the key exists, so on first run the seeded id survives. Ids
        // load before lines because parseFavoriteLine reads favoriteIds for each line's flag.
        if (preferences.contains(KEY_FAVORITE_IDS)) {
            favoriteIds.clear();
            favoriteIds.addAll(preferences.getStringSet(KEY_FAVORITE_IDS, Collections.emptySet()));
        }
        favoriteLines.clear();
        String rawLines = preferences.getString(KEY_FAVORITE_LINES, "[]");
        try {
            JSONArray array = new JSONArray(rawLines);
            for (int i = 0; i < array.length(); i++) {
                BusLineInfo info = parseFavoriteLine(array.optJSONObject(i));
                if (info != null) {
                    // A repeated id overwrites the earlier line but keeps its first position in
                    // the map's insertion order.
                    favoriteLines.put(info.id, info);
                }
            }
        } catch (JSONException exception) {
            // Malformed stored text fails in the JSONArray constructor, so favoriteLines stays
            // empty.
            Log.w("TransitRepository", "load favorite bus lines failed", exception);
        }
    }

    /**
     * Flips membership and returns the new state, for example true when the id was absent. Adding
     * stores no line data, while removing also drops the saved line; both persist through
     * saveFavorites.
     */
    public final boolean toggleFavorite(String id) {
        boolean target = !favoriteIds.contains(id);
        if (target) {
            favoriteIds.add(id);
            saveFavorites();
            return true;
        }
        favoriteIds.remove(id);
        favoriteLines.remove(id);
        saveFavorites();
        return false;
    }

    /**
     * Writes a copy of the id set plus all lines as one JSON array in favoriteLines order. apply
     * commits asynchronously, and nothing is written before loadFavorites has set preferences.
     */
    public final void saveFavorites() {
        if (preferences == null) {
            return;
        }
        JSONArray lines = new JSONArray();
        for (BusLineInfo info : favoriteLines.values()) {
            JSONObject object = lineInfoToJson(info);
            lines.put(object);
        }
        preferences.edit()
                .putStringSet(KEY_FAVORITE_IDS, new HashSet<>(favoriteIds))
                .putString(KEY_FAVORITE_LINES, lines.toString())
                .apply();
    }

    /**
     * Returns null for a null object or for an empty or missing id or lineName, since optString
     * yields an empty string for a missing key. Stop entries that are not objects are skipped, and
     * missing coordinates become NaN, matching how lineInfoToJson omits them.
     */
    public final BusLineInfo parseFavoriteLine(JSONObject object) {
        if (object == null) {
            return null;
        }
        String id = object.optString("id");
        String lineName = object.optString("lineName");
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(lineName)) {
            return null;
        }
        JSONArray array = object.optJSONArray("stops");
        ArrayList<BusStopInfo> stops = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    stops.add(new BusStopInfo(
                            item.optString("stationName"),
                            item.optString("directionText"),
                            item.optString("statusText"),
                            item.optString("detailText"),
                            item.optDouble("latitude", Double.NaN),
                            item.optDouble("longitude", Double.NaN)));
                }
            }
        }
        // The favorite flag comes from favoriteIds at parse time, not from the stored JSON.
        return new BusLineInfo(id, lineName, object.optString("directionText"), stops, favoriteIds.contains(id));
    }

    private JSONObject lineInfoToJson(BusLineInfo info) {
        JSONObject object = new JSONObject();
        JSONArray stops = new JSONArray();
        try {
            object.put("id", info.id);
            object.put("lineName", info.lineName);
            object.put("directionText", info.directionText);
            for (BusStopInfo stop : info.stops) {
                JSONObject stopObject = new JSONObject();
                stopObject.put("stationName", stop.stationName);
                stopObject.put("directionText", stop.directionText);
                stopObject.put("statusText", stop.statusText);
                stopObject.put("detailText", stop.detailText);
                // JSONObject rejects NaN, so a stop without coordinates leaves them out; reading
                // them back gives NaN again.
                if (!Double.isNaN(stop.latitude) && !Double.isNaN(stop.longitude)) {
                    stopObject.put("latitude", stop.latitude);
                    stopObject.put("longitude", stop.longitude);
                }
                stops.put(stopObject);
            }
            object.put("stops", stops);
        } catch (JSONException exception) {
            // On a JSON error the partly filled object is still returned and saved.
            Log.w("TransitRepository", "save favorite bus line failed", exception);
        }
        return object;
    }

    public final void postBusInfo(BusInfoRecord callback, String message, List lines) {
        // The callback runs on the main thread whatever thread calls this.
        TaskRunnable2 task = new TaskRunnable2(callback, message, lines);
        mainHandler.post(task);
    }

    public final void postEmptyStationResult(RouteCallback callback, String message) {
        // A shared immutable empty list is handed to the callback.
        List stations = Collections.EMPTY_LIST;
        CallbackTask task = new CallbackTask(this, stations, callback, message, 3);
        mainHandler.post(task);
    }

    /**
     * Builds three fixed sample routes, one rail route with a walking leg and two bus routes, with
     * favorite flags read from favoriteIds at call time.
     */
    public final ArrayList<TransitRoute> buildMockRoutes() {
        ArrayList<TransitRoute> routes = new ArrayList<>();
        ArrayList<RouteOption> subwayOptions = new ArrayList<>();
        ArrayList<StationInfo> subwayStations = new ArrayList<>();
        subwayStations.add(new StationInfo("起点站"));
        subwayStations.add(new StationInfo("终点站"));
        subwayOptions.add(new RouteOption(
                3,
                "轨道交通3号线",
                "起点站 至 终点站",
                "42分",
                "15.8km",
                subwayStations));
        // Type 1 marks a walking leg, next to the 2 and 3 that addRouteSegment uses.
        subwayOptions.add(new RouteOption(
                1,
                "步行",
                "步行至目的地",
                "8分",
                "680m",
                Collections.emptyList()));
        // The sample stations have no positions, so the sample routes have no map points.
        ArrayList<LatLng> subwayPoints = new ArrayList<>();
        routes.add(new TransitRoute(
                "mock_subway_3",
                2,
                "轨道交通3号线",
                "地铁优先，步行较少",
                "50分",
                "16.5km",
                "约 4元",
                "步行 680m",
                subwayOptions,
                subwayPoints,
                favoriteIds.contains("mock_subway_3")));
        routes.add(buildMockWalkRoute(
                "mock_bus_110",
                "110路",
                "奥体中心至合肥南站",
                "1小时18分",
                "31.2km",
                "约 4元"));
        routes.add(buildMockWalkRoute(
                "mock_bus_888",
                "888路",
                "起点站至终点站",
                "58分",
                "18.4km",
                "约 3元"));
        return routes;
    }

    /**
     * Values fill positions regardless of parameter names. For the 110 route, titleText 1小时18分
     * lands where addRouteSegment puts the formatted duration, durationText 31.2km where it puts
     * the distance, and distanceText 约 4元 in the rail route's fare position.
     */
    public final TransitRoute buildMockWalkRoute(String id,
                                                 String lineName,
                                                 String directionText,
                                                 String titleText,
                                                 String durationText,
                                                 String distanceText) {
        ArrayList<StationInfo> stations = new ArrayList<>();
        stations.add(new StationInfo("起点站"));
        stations.add(new StationInfo("中途站"));
        stations.add(new StationInfo("终点站"));
        ArrayList<RouteOption> options = new ArrayList<>();
        options.add(new RouteOption(
                1,
                "步行",
                "步行至公交站",
                "6分",
                "420m",
                Collections.emptyList()));
        options.add(new RouteOption(
                2,
                lineName,
                directionText,
                titleText,
                durationText,
                stations));
        ArrayList<LatLng> points = new ArrayList<>();
        return new TransitRoute(
                id,
                1,
                lineName,
                directionText,
                titleText,
                durationText,
                distanceText,
                "步行 420m",
                options,
                points,
                favoriteIds.contains(id));
    }

    /**
     * Turns a saved or nearby line into a one-segment route for display. Stops lacking either
     * coordinate still appear as stations but add no map point.
     */
    public final TransitRoute buildLineDetail(BusLineInfo line) {
        ArrayList<StationInfo> stations = new ArrayList<>();
        ArrayList<LatLng> points = new ArrayList<>();
        for (BusStopInfo stop : line.stops) {
            stations.add(new StationInfo(stop.stationName));
            if (!Double.isNaN(stop.latitude) && !Double.isNaN(stop.longitude)) {
                points.add(new LatLng(stop.latitude, stop.longitude));
            }
        }
        // The stop count is floored at 1, so a line with no stops shows 1. As in
        // buildMockWalkRoute, the live-bus label takes the duration position and the stop count
        // takes the distance position.
        String duration = "站点 " + Math.max(1, line.stops.size()) + " 个";
        String distance = "实时公交";
        ArrayList<RouteOption> options = new ArrayList<>();
        options.add(new RouteOption(2, line.lineName, line.directionText, distance, duration, stations));
        return new TransitRoute(
                line.id,
                1,
                line.lineName,
                line.directionText,
                distance,
                duration,
                "票价以站点公示为准",
                "",
                options,
                points,
                favoriteIds.contains(line.id));
    }

    /**
     * Merges nearby station results into at most six line summaries. Groups are walked nearest
     * first, so each line's first kept stops are its nearest stations. Groups with a NaN distance,
     * a distance over 1000 m, or no items are skipped, and lines merge by normalized name.
     */
    public final List<BusLineInfo> groupNearbyLines(List<NearbyLineGroup> groups) {
        // Sorting a copy leaves the caller's list in its original order.
        ArrayList<NearbyLineGroup> sortedGroups = new ArrayList<>(groups);
        Collections.sort(sortedGroups, (left, right) -> Double.compare(left.distance, right.distance));
        LinkedHashMap<String, LineAggregate> aggregateMap = new LinkedHashMap<>();
        for (NearbyLineGroup current : sortedGroups) {
            double distance = current.distance;
            List<BusLineItem> items = current.items;
            if (Double.isNaN(distance) || distance > MAX_STATION_DISTANCE_METERS || items.isEmpty()) {
                continue;
            }
            for (BusLineItem item : items) {
                if (item == null) {
                    continue;
                }
                String lineName = trimLineName(item.getBusLineName());
                if (TextUtils.isEmpty(lineName)) {
                    continue;
                }
                String lineKey = normalizeName(lineName);
                LineAggregate aggregate = aggregateMap.get(lineKey);
                if (aggregate == null) {
                    aggregate = new LineAggregate(this, lineName, item);
                    aggregateMap.put(lineKey, aggregate);
                }
                String directionText = TextUtils.isEmpty(item.getTerminalStation())
                        ? "终点站" : item.getTerminalStation();
                String stationName = current.name;
                LatLonPoint point = current.point;
                String directionDetail = StringHelper.builderOf("开往 ", directionText).toString();
                String distanceText;
                // Distance is formatted here for display and parsed back by parseDistanceHint
                // below: 350.4 gives 距你350m and 350, exactly 1000 gives 距你1.0km and 1000, and zero
                // gives 附近, which parses to Double.MAX_VALUE.
                if (!Double.isNaN(distance) && distance > 0D) {
                    if (distance >= MAX_STATION_DISTANCE_METERS) {
                        distanceText = String.format(Locale.CHINA, "距你%.1fkm", distance / MAX_STATION_DISTANCE_METERS);
                    } else {
                        distanceText = "距你" + Math.round(distance) + "m";
                    }
                } else {
                    distanceText = "附近";
                }
                // Arrival minutes are random from 1 to 10; a value of 1 shows an arriving-now text
                // instead of a count.
                int minutes = this.random.nextInt(10) + 1;
                String statusText = minutes <= 1 ? "即将到站" : StringHelper.buildWithInt(minutes, "", "分钟到站").toString();
                double latitude = point != null ? point.getLatitude() : Double.NaN;
                double longitude = point != null ? point.getLongitude() : Double.NaN;
                BusStopInfo stop = new BusStopInfo(stationName, directionDetail, distanceText, statusText, latitude, longitude);
                HashSet<String> keys = aggregate.keys;
                ArrayList<BusStopInfo> stops = aggregate.stops;
                // The stop is built before this check; once a line holds two stops, or the group
                // has no station name, the stop is dropped.
                if (stops.size() >= MAX_STOPS_PER_LINE || TextUtils.isEmpty(stationName)) {
                    continue;
                }
                // Stops are deduplicated by name plus coordinates rounded to five decimals; a
                // missing coordinate is NaN, which Math.round turns into 0.
                String stationKey = normalizeName(stationName) + "_" + Math.round(latitude * 100000D)
                        + "_" + Math.round(longitude * 100000D);
                if (!keys.contains(stationKey)) {
                    keys.add(stationKey);
                    stops.add(stop);
                    aggregate.minDistance = Math.min(aggregate.minDistance,
                            parseDistanceHint(distanceText));
                }
            }
        }
        // Lines are ordered by their nearest kept stop, lines without stops are left out, and the
        // list stops growing at MAX_NEARBY_LINES.
        ArrayList<LineAggregate> aggregates = new ArrayList<>(aggregateMap.values());
        Collections.sort(aggregates, (left, right) -> Double.compare(left.minDistance, right.minDistance));
        ArrayList<BusLineInfo> result = new ArrayList<>();
        for (LineAggregate aggregate : aggregates) {
            if (aggregate.stops.isEmpty()) {
                continue;
            }
            // Ids derive from the normalized name, for example 110 路 becomes bus_info_110路, so the
            // same line gets the same id across searches.
            String id = "bus_info_" + normalizeName(aggregate.name);
            result.add(new BusLineInfo(id, aggregate.name, aggregate.direction, aggregate.stops, favoriteIds.contains(id)));
            if (result.size() >= MAX_NEARBY_LINES) {
                break;
            }
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Looks up the group's station by cleaned name in the given city, asking for the first page of
     * up to 10 results, and returns at once. BusSearchCallback receives the outcome along with
     * callback, point and group.
     */
    public final void searchStations(Context context,
                                     LatLonPoint point,
                                     String city,
                                     NearbyLineGroup group,
                                     StationSearchTask callback) throws AMapException {
        BusStationQuery query = new BusStationQuery(trimStationName(group.name), city);
        query.setPageSize(10);
        query.setPageNumber(0);
        BusStationSearch search = new BusStationSearch(context.getApplicationContext(), query);
        search.setOnBusStationSearchListener(new BusSearchCallback(this, callback, point, group, 8));
        search.searchBusStationAsyn();
    }

    /**
     * Rounds seconds to whole minutes with a floor of 1, then splits them into hours: 4680 s gives
     * 78 minutes and 1小时18分, while 20 s gives 1分.
     */
    public static String formatRouteDuration(long seconds) {
        long minutes = Math.max(1L, Math.round(seconds / 60.0F));
        if (minutes < 60L) {
            return minutes + "分";
        }
        long hours = minutes / 60L;
        long leftMinutes = minutes % 60L;
        return new StringBuilder().append(hours).append("小时").append(leftMinutes).append("分").toString();
    }

    /**
     * Values of 1000 m and above show one decimal in km, for example 15800 gives 15.8km. The test
     * runs before rounding, so 999.6 gives 1000m, and negative values clamp to 0m.
     */
    public static String formatDistance(float meters) {
        if (meters >= 1000.0F) {
            return String.format(Locale.CHINA, "%.1fkm", meters / 1000.0F);
        }
        return Math.max(0, Math.round(meters)) + "m";
    }

    /**
     * Falls back to a generic line label when empty, and cuts from the first '(' when it is not
     * the first character, for example 110路(A--B) becomes 110路. The result is never empty.
     */
    public static String trimLineName(String lineName) {
        if (TextUtils.isEmpty(lineName)) {
            return "公交线路";
        }
        int separatorIndex = lineName.indexOf('(');
        return separatorIndex > 0 ? lineName.substring(0, separatorIndex) : lineName;
    }

    /**
     * Removes the bus-stop suffix in ASCII or full-width parentheses and trims; empty input gives
     * a generic stop label.
     */
    public static String trimStationName(String stationName) {
        if (TextUtils.isEmpty(stationName)) {
            return "公交站";
        }
        return stationName.replace("(公交站)", "").replace("（公交站）", "").trim();
    }

    /**
     * The key has the form name(latitude,longitude).
     */
    public static String formatLocationKey(LocationData location) {
        return location.name + "(" + location.latitude + "," + location.longitude + ")";
    }

    /**
     * Keeps digits and dots and scales by 1000 when km appears: 距你1.0km gives 1000 and 距你350m
     * gives 350. Text with no digits, or an unparsable result such as 1.2.3, gives
     * Double.MAX_VALUE, which sorts last.
     */
    private static double parseDistanceHint(String text) {
        String normalized = text.replaceAll("[^0-9.]", "");
        if (normalized.isEmpty()) {
            return Double.MAX_VALUE;
        }
        try {
            double value = Double.parseDouble(normalized);
            return text.contains("km") ? value * MAX_STATION_DISTANCE_METERS : value;
        } catch (NumberFormatException exception) {
            return Double.MAX_VALUE;
        }
    }

    /**
     * Null gives an empty string. Only ASCII spaces are removed, and ROOT lowercasing keeps the
     * result the same under every device locale.
     */
    public static String normalizeName(String value) {
        if (value == null) {
            return "";
        }
        return value.replace(" ", "").toLowerCase(Locale.ROOT);
    }

}

/*
 * Runs AMap bus-station and POI searches for two screens, hands their results back on the main
 * thread, and keeps the keyword history in SharedPreferences. Every public search first records
 * its task, centre and city in shared fields, then starts an asynchronous query whose listener,
 * BusSearchCallback or PoiSearchListener2, receives this searcher. When merged results come back,
 * prepareResults sorts and cuts them. Once per remembered task, it also starts follow-up station
 * searches that fill in missing lines. The fields hold only the latest search, so starting a new
 * one replaces the task a pending answer would be matched against.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationQuery;
import com.amap.api.services.busline.BusStationSearch;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiSearchV2;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Station searches of the search and nearby-stations screens, the delivery of their results on the
 * main thread, and the saved keyword history.
 */
public final class NearbyStationsSearcher {
    /** AMap's POI type code of bus stops. */
    private static final String BUS_STOP_TYPE = "150700";
    /**
     * Every query asks for page 0 only, so one request never returns more than this many items.
     */
    private static final int PAGE_SIZE = 20;
    /** At most this many stations are shown. */
    private static final int MAX_RESULTS = 20;
    /** Radius of the keyword search around the user, the distance the nearby station search keeps. */
    private static final int KEYWORD_RADIUS = 5000;
    /** Radius of the nearby searches, and of the wider ring searchAround adds. */
    private static final int NEARBY_RADIUS = 1000;
    /**
     * Used only by searchAround, which also drops the city limit.
     */
    private static final int AROUND_RADIUS = 3000;
    /**
     * Preferences file name and key; changing either loses the saved history.
     */
    private static final String PREFS = "station_search";
    private static final String KEY_HISTORY = "keyword_history";

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The task of the latest search, with its centre and city; prepareResults looks up its stations' lines. */
    public StationSearchTask task;
    public LatLonPoint center;
    public String city;

    public NearbyStationsSearcher(Context context) {
        this.context = context;
    }

    /** The saved keywords, newest first; a new list each call, so callers may change it. */
    public ArrayList<String> loadHistory() {
        ArrayList<String> history = new ArrayList<>();
        String saved = prefs().getString(KEY_HISTORY, null);
        // Nothing saved yet gives an empty history rather than null.
        if (saved == null) {
            return history;
        }
        // The text is the JSON array saveHistory writes; malformed text throws JSONException, and
        // whatever was read so far is dropped.
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                history.add(array.getString(i));
            }
        } catch (JSONException e) {
            // An unreadable entry starts the history afresh.
            history.clear();
        }
        return history;
    }

    public void saveHistory(List<String> history) {
        // The list is written whole as a JSON array in the caller's order; apply writes in the
        // background, while the in-memory preferences already hold the new value for loadHistory.
        prefs().edit().putString(KEY_HISTORY, new JSONArray(history).toString()).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stations of that name in the city, all their lines (BusSearchCallback tag 4). */
    public void searchInCity(Context context, String keyword, String city, LatLonPoint center, StationSearchTask task)
            throws AMapException {
        // Remembering first means prepareResults sees this task when the station answer arrives.
        remember(task, center, city);
        searchStations(context, keyword, city, new BusSearchCallback(4, this, task, center));
    }

    /** Bus stops whose name holds the keyword, around the user. */
    public void searchByKeyword(Context context, String keyword, String city, LatLonPoint center,
                                StationSearchTask task) throws AMapException {
        remember(task, center, city);
        searchPois(context, keyword, city, center, KEYWORD_RADIUS, task);
    }

    /** Stations of that name within 5 km, two lines each (BusSearchCallback tag 5). */
    public void searchNearby(Context context, String keyword, String city, LatLonPoint center, StationSearchTask task)
            throws AMapException {
        remember(task, center, city);
        searchStations(context, keyword, city, new BusSearchCallback(5, this, task, center));
    }

    /** Stops around the user named as bus stops; a keyword search needs the city. */
    public void searchByKeyword(Context context, String city, LatLonPoint center, StationSearchTask task)
            throws AMapException {
        remember(task, center, city);
        searchPois(context, "公交站", city, center, NEARBY_RADIUS, task);
    }

    /** Stops around the user by their type alone. */
    public void searchByType(Context context, String city, LatLonPoint center, StationSearchTask task)
            throws AMapException {
        remember(task, center, city);
        // An empty keyword leaves the search to the bus-stop type code alone.
        searchPois(context, "", city, center, NEARBY_RADIUS, task);
    }

    /** A wider ring in any city, so a user far from a stop still sees the nearest ones. */
    public void searchAround(Context context, String city, LatLonPoint center, StationSearchTask task)
            throws AMapException {
        remember(task, center, city);
        // An empty city leaves the city out of the query and turns the city limit off in
        // searchPois, so only the 3000 m bound limits the area.
        searchPois(context, "", "", center, AROUND_RADIUS, task);
    }

    private void remember(StationSearchTask task, LatLonPoint center, String city) {
        this.task = task;
        this.center = center;
        // A null city is stored as empty, so the lookups prepareResults starts always pass a
        // non-null city.
        this.city = city == null ? "" : city;
    }

    private void searchPois(Context context, String keyword, String city, LatLonPoint center, int radius,
                            StationSearchTask task) throws AMapException {
        PoiSearchV2.Query query = new PoiSearchV2.Query(keyword, BUS_STOP_TYPE, city);
        // With no city the limit is off and the query relies on the bound around the centre.
        query.setCityLimit(!TextUtils.isEmpty(city));
        // Results come nearest first; prepareResults sorts again after merging.
        query.setDistanceSort(true);
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(0);
        PoiSearchV2 search = new PoiSearchV2(context.getApplicationContext(), query);
        // The bound is a circle of the caller's radius around the centre: 1000, 3000 or 5000 m.
        search.setBound(new PoiSearchV2.SearchBound(center, radius, true));
        // Each search gets its own listener carrying the task and centre it started with, so its
        // results stay tied to that task even after the shared fields change.
        search.setOnPoiSearchListener(new PoiSearchListener2(this, task, center));
        search.searchPOIAsyn();
    }

    /**
     * Static so prepareResults can reuse it for the per-station lookups; only the name and city go
     * into the query, with no bound.
     */
    private static void searchStations(Context context, String name, String city,
                                       BusStationSearch.OnBusStationSearchListener listener) throws AMapException {
        BusStationQuery query = new BusStationQuery(name, city);
        query.setPageSize(PAGE_SIZE);
        query.setPageNumber(0);
        BusStationSearch search = new BusStationSearch(context.getApplicationContext(), query);
        search.setOnBusStationSearchListener(listener);
        search.searchBusStationAsyn();
    }

    public void deliverSearchResults(List stations, String source, KeywordSearchCallback callback) {
        // Posted to the main looper so the callback can update views; the stations list reference
        // is handed over as it is.
        mainHandler.post(() -> callback.onResult(stations, true, source));
    }

    /** A search that could not run; the message says why. */
    public void deliverResults(List stations, String message, KeywordSearchCallback callback) {
        mainHandler.post(() -> callback.onResult(stations, false, message));
    }

    public void deliverNearbyResults(List stations, String source, SearchCallback callback) {
        mainHandler.post(() -> callback.onResult(stations, true, source));
    }

    public void notifyFailure(List stations, String message, SearchCallback callback) {
        mainHandler.post(() -> callback.onResult(stations, false, message));
    }

    /**
     * The merged stations nearest first, at most 20. The first time a search's results come here,
     * the shown stations that have no lines yet are looked up by name (BusSearchCallback tag 6); a
     * follow-up task holding the same stations takes the lines found and delivers again.
     */
    public static List<PoiItem> prepareResults(NearbyStationsSearcher searcher, ArrayList results) {
        // Distances are measured from the latest remembered centre.
        LatLonPoint center = searcher.center;
        ArrayList<PoiItem> stations = new ArrayList<>(results);
        Collections.sort(stations, Comparator.comparingDouble(station -> sortDistance(center, station)));
        // Example: 27 merged stations, sorted by distance, become the nearest 20; a list of 12
        // stays 12.
        List<PoiItem> shown = take(MAX_RESULTS, stations);

        StationSearchTask task = searcher.task;
        // Only the exact list object of the remembered task qualifies. A follow-up task delivering
        // its own list, or a call after a newer search replaced the task, gets the cut list
        // without new lookups.
        if (task == null || task.results != results) {
            return shown;
        }
        // Clearing the task makes the lookup pass happen once per search, so the follow-up's
        // delivery returns straight away.
        searcher.task = null;
        ArrayList<PoiItem> bare = new ArrayList<>();
        for (PoiItem station : shown) {
            if (!task.hasLines(station)) {
                bare.add(station);
            }
        }
        if (bare.isEmpty()) {
            return shown;
        }
        // Type 0 tasks carry a SearchCallback and the others a KeywordSearchCallback; the
        // follow-up keeps the original callback and is built with the number of bare stations.
        StationSearchTask lookup = task.type == 0
                ? new StationSearchTask(searcher, (SearchCallback) task.callback, bare.size())
                : new StationSearchTask(searcher, (KeywordSearchCallback) task.callback, bare.size());
        // The follow-up starts with all shown stations, including those that already had lines, so
        // its delivery keeps the full list.
        lookup.addResults(shown);
        for (PoiItem station : bare) {
            try {
                // Example: 3 of 20 shown stations lack lines, so the follow-up is built with 3 and
                // three name searches start; a search that throws is counted off at once by
                // finishOne.
                searchStations(searcher.context, TransitRepository.trimStationName(station.name), searcher.city,
                        new BusSearchCallback(6, lookup, center, station));
            } catch (AMapException e) {
                // This station keeps no lines; the others still count down.
                lookup.finishOne();
            }
        }
        return shown;
    }

    private static double sortDistance(LatLonPoint center, PoiItem station) {
        double distance = LocationUtils.distanceBetween(center, pointOf(station));
        // A NaN distance, as when a station's coordinates are invalid and pointOf gives null,
        // becomes the largest value, so such stations sort after all measured ones.
        return Double.isNaN(distance) ? Double.MAX_VALUE : distance;
    }

    private static LatLonPoint pointOf(PoiItem station) {
        return LocationUtils.isValidCoordinate(station.latitude, station.longitude)
                ? new LatLonPoint(station.latitude, station.longitude) : null;
    }

    /** "距你351m" or "距你1.2km"; empty when either point is missing. */
    public static String distanceText(LatLonPoint from, LatLonPoint to) {
        double distance = LocationUtils.distanceBetween(from, to);
        // Narrowed to float for formatting.
        return Double.isNaN(distance) ? "" : "距你" + TransitRepository.formatDistance((float) distance);
    }

    /** The names of the lines, brackets cut and each name once, in their order. */
    public static List<String> lineNames(List<BusLineItem> items) {
        ArrayList<String> names = new ArrayList<>();
        if (items == null) {
            return names;
        }
        for (BusLineItem item : items) {
            String name = TransitRepository.trimLineName(item.getBusLineName());
            // The check runs after trimming, so names that differ only in the part cut away
            // collapse into the first one.
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    public static <T> List<T> take(int count, List<T> list) {
        // Copies the prefix, so later changes to the source list don't show through; a count
        // larger than the list returns the whole list.
        return new ArrayList<>(list.subList(0, Math.min(count, list.size())));
    }

    /** At most {@code max} line names from a bus stop's snippet, which lists them separated by ';'. */
    public static List<String> snippetLineNames(PoiItemV2 poi, int max) {
        ArrayList<String> names = new ArrayList<>();
        String snippet = poi.getSnippet();
        if (TextUtils.isEmpty(snippet)) {
            return names;
        }
        // Both the ASCII and the full-width semicolon separate names; blank parts between doubled
        // separators are skipped.
        for (String part : snippet.split("[;；]")) {
            String name = part.trim();
            if (name.isEmpty()) {
                continue;
            }
            name = TransitRepository.trimLineName(name);
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        // The limit applies after duplicates are removed, so max counts distinct names.
        return take(max, names);
    }
}

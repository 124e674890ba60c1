// Stand-in for AMap's search servers: the small local data set (transit-data.json beside this file) the replacement searches run over.
package com.amap.api.services.core;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.busline.BusStationQuery;
import com.amap.api.services.busline.BusStationResult;
import com.amap.api.services.poisearch.Business;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.routepoisearch.RoutePOISearchQuery;
import com.amap.api.services.routepoisearch.RoutePOISearchResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Cities, stations, lines (ordered stops, shape, fare) and places, read once from the class path.
 * Each line runs both ways unless it is a loop; bus stops and metro stations also answer POI
 * searches (types 150700 and 150500). Searches return null for input that cannot be searched.
 */
public final class LocalTransitData {
    private static final String RESOURCE = "com/amap/api/services/core/transit-data.json";
    private static final double WALK_SPEED = 1.2D;
    private static final double BUS_SPEED = 5.0D;
    private static final double METRO_SPEED = 10.0D;
    private static final int BUS_DWELL_SECONDS = 30;
    private static final int METRO_DWELL_SECONDS = 40;
    /** How far a walk to or from a stop may be. */
    private static final double MAX_WALK_METERS = 1500D;
    /** How far apart two stations of a transfer may be. */
    private static final double MAX_TRANSFER_WALK_METERS = 400D;
    private static final int MAX_PATHS = 5;

    private static volatile LocalTransitData instance;
    private static volatile Handler mainHandler;

    private final List<City> cities = new ArrayList<>();
    private final Map<String, Station> stations = new LinkedHashMap<>();
    private final List<Line> lines = new ArrayList<>();
    private final List<Place> places = new ArrayList<>();

    public static LocalTransitData get() {
        if (instance == null) {
            synchronized (LocalTransitData.class) {
                if (instance == null) {
                    // The whole data set is parsed on the first call and kept for the life of the
                    // process, so every search here runs over this bundled file, unlike AMap's
                    // search services, which answer from their servers over the network.
                    instance = new LocalTransitData(readResource());
                }
            }
        }
        return instance;
    }

    /** Searches may be built only after the privacy notice was shown and agreed to. */
    public static void checkPrivacy() throws AMapException {
        if (!ServiceSettings.isAgreed()) {
            throw new AMapException("privacy not agreed", AMapException.CODE_AMAP_PRIVACY_NOT_AGREED);
        }
    }

    /** Answers reach listeners on the main thread, after the call that asked returned. */
    public static void post(Runnable answer) {
        Handler handler = mainHandler;
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
            mainHandler = handler;
        }
        handler.post(answer);
    }

    private static String readResource() {
        try (InputStream in = LocalTransitData.class.getClassLoader().getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("missing " + RESOURCE);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + RESOURCE, e);
        }
    }

    LocalTransitData(String json) {
        try {
            JSONObject root = new JSONObject(json);
            JSONArray cityArray = root.getJSONArray("cities");
            for (int i = 0; i < cityArray.length(); i++) {
                JSONObject c = cityArray.getJSONObject(i);
                cities.add(new City(c.getString("name"), c.getString("citycode"), c.getString("adcode")));
            }
            JSONArray stationArray = root.getJSONArray("stations");
            for (int i = 0; i < stationArray.length(); i++) {
                JSONArray s = stationArray.getJSONArray(i);
                Station station = new Station(s.getString(0), s.getString(1), city(s.getString(2)),
                        new LatLonPoint(s.getDouble(3), s.getDouble(4)));
                stations.put(station.id, station);
            }
            JSONArray lineArray = root.getJSONArray("lines");
            for (int i = 0; i < lineArray.length(); i++) {
                JSONObject l = lineArray.getJSONObject(i);
                List<Station> stops = new ArrayList<>();
                JSONArray stopIds = l.getJSONArray("stops");
                for (int k = 0; k < stopIds.length(); k++) {
                    stops.add(stations.get(stopIds.getString(k)));
                }
                List<LatLonPoint> shape = new ArrayList<>();
                JSONArray shapeArray = l.getJSONArray("shape");
                for (int k = 0; k < shapeArray.length(); k++) {
                    JSONArray p = shapeArray.getJSONArray(k);
                    shape.add(new LatLonPoint(p.getDouble(0), p.getDouble(1)));
                }
                boolean metro = "地铁".equals(l.getString("type"));
                City city = city(l.getString("city"));
                addLine(new Line(l.getString("id") + "01", l.getString("name"), l.getString("type"), metro, city,
                        stops, shape, l.optDouble("fare", 0D), l.getInt("interval")));
                if (!l.optBoolean("loop", false)) {
                    List<Station> back = new ArrayList<>(stops);
                    Collections.reverse(back);
                    List<LatLonPoint> backShape = new ArrayList<>(shape);
                    Collections.reverse(backShape);
                    addLine(new Line(l.getString("id") + "02", l.getString("name"), l.getString("type"), metro, city,
                            back, backShape, l.optDouble("fare", 0D), l.getInt("interval")));
                }
            }
            JSONArray placeArray = root.getJSONArray("pois");
            for (int i = 0; i < placeArray.length(); i++) {
                JSONObject p = placeArray.getJSONObject(i);
                places.add(new Place(p.getString("id"), p.getString("name"), p.getString("type"), p.getString("typeDes"),
                        p.getString("tag"), city(p.getString("city")), p.getString("district"), p.getString("address"),
                        new LatLonPoint(p.getDouble("lat"), p.getDouble("lon")), p.optString("open"),
                        p.optString("cost"), p.optString("rating")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("bad " + RESOURCE, e);
        }
        addStopPlaces();
        for (Station a : stations.values()) {
            for (Station b : stations.values()) {
                double meters = a == b ? 0D : distance(a.point, b.point);
                if (a.city == b.city && meters <= MAX_TRANSFER_WALK_METERS) {
                    a.near.put(b, meters);
                }
            }
        }
    }

    private void addLine(Line line) {
        lines.add(line);
        for (Station stop : line.stops) {
            if (!stop.lines.contains(line)) {
                stop.lines.add(line);
            }
        }
    }

    /** Every station is also a place: a bus stop (150700) or a metro station (150500). */
    private void addStopPlaces() {
        for (Station station : stations.values()) {
            if (station.lines.isEmpty()) {
                continue;
            }
            boolean metro = station.lines.get(0).metro;
            List<String> names = new ArrayList<>();
            for (Line line : station.lines) {
                if (!names.contains(line.name)) {
                    names.add(line.name);
                }
            }
            String lineText = String.join(";", names);
            places.add(new Place("BV" + station.id, station.name + (metro ? "(地铁站)" : "(公交站)"),
                    metro ? "150500" : "150700",
                    metro ? "交通设施服务;地铁站;地铁站" : "交通设施服务;公交车站;公交车站相关",
                    metro ? "地铁站;地铁" : "公交站;公交车站", station.city, "", lineText, station.point,
                    "", "", ""));
        }
    }

    // ---- POI search

    /** Keyword, type, city and radius filters, distance sort and paging; null without keyword and type. */
    public PoiResultV2 searchPois(PoiSearchV2.Query query, PoiSearchV2.SearchBound bound) {
        String keyword = normalize(query.getQueryString());
        String types = query.getType() == null ? "" : query.getType().trim();
        if (keyword.isEmpty() && types.isEmpty()) {
            return null;
        }
        String cityText = query.getCity() == null ? "" : query.getCity().trim();
        boolean byCity = !cityText.isEmpty() && (query.getCityLimit() || bound == null);
        City city = byCity ? city(cityText) : null;
        if (byCity && city == null) {
            return new PoiResultV2(new ArrayList<>());
        }
        LatLonPoint center = bound == null ? null : bound.getCenter();
        if (bound != null && center == null) {
            return null;
        }
        List<Place> found = new ArrayList<>();
        for (Place place : places) {
            if (city != null && place.city != city) {
                continue;
            }
            if (!types.isEmpty() && !matchesType(place.typeCode, types)) {
                continue;
            }
            if (!keyword.isEmpty() && !place.matches(keyword)) {
                continue;
            }
            if (bound != null && distance(center, place.point) > bound.getRange()) {
                continue;
            }
            found.add(place);
        }
        if (center != null && (bound.isDistanceSort() || query.isDistanceSort())) {
            found.sort(Comparator.comparingDouble(place -> distance(center, place.point)));
        }
        ArrayList<PoiItemV2> page = new ArrayList<>();
        for (Place place : page(found, query.getPageNum(), query.getPageSize())) {
            page.add(place.toItem());
        }
        return new PoiResultV2(page);
    }

    /** A route POI search: the stand-in's answer carries no places. */
    public RoutePOISearchResult searchRoutePois(RoutePOISearchQuery query) {
        if (query == null || query.getFrom() == null || query.getTo() == null) {
            return null;
        }
        return new RoutePOISearchResult();
    }

    /** A type such as 050000 matches every code under it (05xxxx); 150700 only 1507xx. */
    private static boolean matchesType(String code, String types) {
        for (String type : types.split("\\|")) {
            String prefix = type.trim();
            while (prefix.endsWith("00")) {
                prefix = prefix.substring(0, prefix.length() - 2);
            }
            if (!prefix.isEmpty() && code.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    // ---- bus lines and stations

    /** Lines whose name matches, in the query's city, one item per direction; null without name or city. */
    public BusLineResult searchLines(BusLineQuery query) {
        String name = normalize(query.getQueryString());
        String cityText = query.getCity() == null ? "" : query.getCity().trim();
        if (name.isEmpty() || cityText.isEmpty()) {
            return null;
        }
        City city = city(cityText);
        List<Line> found = new ArrayList<>();
        for (Line line : lines) {
            if (line.city != city) {
                continue;
            }
            String lineName = normalize(line.name);
            if (lineName.contains(name) || name.contains(lineName)) {
                found.add(line);
            }
        }
        // The exact name first, then shorter names, as a person typing "1" wants line 1 before 110.
        found.sort(Comparator.comparingInt((Line line) -> exactness(line.name, name)).thenComparingInt(line -> line.name.length()));
        List<BusLineItem> items = new ArrayList<>();
        for (Line line : page(found, query.getPageNumber(), query.getPageSize())) {
            items.add(line.toItem(true));
        }
        return new BusLineResult(items);
    }

    private static int exactness(String lineName, String query) {
        String name = normalize(lineName);
        return name.equals(query) || name.equals(query + "路") ? 0 : 1;
    }

    /** Stations whose name contains the query (or the other way round), each with its lines; null without a name. */
    public BusStationResult searchStations(BusStationQuery query) {
        String name = normalize(stripStopSuffix(query.getQueryString()));
        if (name.isEmpty()) {
            return null;
        }
        String cityText = query.getCity() == null ? "" : query.getCity().trim();
        City city = cityText.isEmpty() ? null : city(cityText);
        if (!cityText.isEmpty() && city == null) {
            return new BusStationResult(new ArrayList<>());
        }
        List<Station> found = new ArrayList<>();
        for (Station station : stations.values()) {
            if (city != null && station.city != city || station.lines.isEmpty()) {
                continue;
            }
            String stationName = normalize(station.name);
            if (stationName.contains(name) || name.contains(stationName)) {
                found.add(station);
            }
        }
        found.sort(Comparator.comparingInt((Station station) -> normalize(station.name).equals(name) ? 0 : 1));
        List<BusStationItem> items = new ArrayList<>();
        for (Station station : page(found, query.getPageNumber(), query.getPageSize())) {
            items.add(station.toItem(true));
        }
        return new BusStationResult(items);
    }

    private static String stripStopSuffix(String name) {
        return name == null ? "" : name.replace("(公交站)", "").replace("（公交站）", "")
                .replace("(地铁站)", "").replace("（地铁站）", "");
    }

    // ---- bus routes

    /**
     * Walk to a stop, ride one line or two with a transfer, walk on. Paths are ranked for comfort:
     * time, plus a penalty per transfer and for walking. Null without both ends.
     */
    public BusRouteResult planBusRoutes(RouteSearch.BusRouteQuery query) {
        RouteSearch.FromAndTo ends = query == null ? null : query.getFromAndTo();
        if (ends == null || ends.getFrom() == null || ends.getTo() == null) {
            return null;
        }
        String cityText = query.getCity() == null ? "" : query.getCity().trim();
        City city = cityText.isEmpty() ? null : city(cityText);
        if (!cityText.isEmpty() && city == null) {
            return new BusRouteResult(new ArrayList<>());
        }
        LatLonPoint from = ends.getFrom();
        LatLonPoint to = ends.getTo();
        // Walks to and from every stop, measured once per query.
        Map<Line, double[]> walkIn = new HashMap<>();
        Map<Line, double[]> walkOut = new HashMap<>();
        for (Line line : lines) {
            if (city != null && line.city != city) {
                continue;
            }
            double[] in = new double[line.stops.size()];
            double[] out = new double[line.stops.size()];
            for (int k = 0; k < in.length; k++) {
                // Walks here are straight-line distances from Location.distanceBetween, unlike
                // AMap's route service, which gives walking paths along streets; a stop farther
                // than MAX_WALK_METERS from either end is never used to board or to leave.
                in[k] = distance(from, line.stops.get(k).point);
                out[k] = distance(line.stops.get(k).point, to);
            }
            walkIn.put(line, in);
            walkOut.put(line, out);
        }
        Map<String, Plan> best = new HashMap<>();
        for (Line first : walkIn.keySet()) {
            double[] in = walkIn.get(first);
            double[] out = walkOut.get(first);
            for (int board = 0; board < first.stops.size(); board++) {
                if (in[board] > MAX_WALK_METERS) {
                    continue;
                }
                for (int off = board + 1; off < first.stops.size(); off++) {
                    Ride ride = new Ride(first, board, off);
                    if (out[off] <= MAX_WALK_METERS) {
                        keep(best, new Plan(from, to, ride, null, in[board], 0D, out[off]));
                    }
                    for (Map.Entry<Station, Double> near : first.stops.get(off).near.entrySet()) {
                        for (Line second : near.getKey().lines) {
                            double[] out2 = walkOut.get(second);
                            if (out2 == null || second.name.equals(first.name)) {
                                continue;
                            }
                            int board2 = second.stops.indexOf(near.getKey());
                            for (int off2 = board2 + 1; off2 < second.stops.size(); off2++) {
                                if (out2[off2] <= MAX_WALK_METERS) {
                                    keep(best, new Plan(from, to, ride, new Ride(second, board2, off2), in[board],
                                            near.getValue(), out2[off2]));
                                }
                            }
                        }
                    }
                }
            }
        }
        List<Plan> plans = new ArrayList<>(best.values());
        plans.sort(Comparator.comparingDouble(plan -> plan.score));
        List<BusPath> paths = new ArrayList<>();
        for (Plan plan : plans.subList(0, Math.min(MAX_PATHS, plans.size()))) {
            paths.add(plan.toPath());
        }
        return new BusRouteResult(paths);
    }

    /** One plan per sequence of lines: the best-scoring boarding and alighting stops. */
    private static void keep(Map<String, Plan> best, Plan plan) {
        String key = plan.first.line.name + (plan.second == null ? "" : "+" + plan.second.line.name);
        Plan known = best.get(key);
        if (known == null || plan.score < known.score) {
            best.put(key, plan);
        }
    }

    /** Metro fares rise with the distance ridden: 2 yuan to 6 km, 3 to 14 km, 4 to 24 km, then 1 more per 10 km. */
    private static double metroFare(double meters) {
        double km = meters / 1000D;
        if (km <= 6D) {
            return 2D;
        }
        if (km <= 14D) {
            return 3D;
        }
        if (km <= 24D) {
            return 4D;
        }
        // Metro fares here come from this distance table, and bus fares from the line's fixed fare
        // in the data, unlike AMap's service, which supplies fares itself; for example, 30 km
        // gives 4 + ceil(0.6) = 5.
        return 4D + Math.ceil((km - 24D) / 10D);
    }

    // ---- helpers

    private City city(String text) {
        String value = text == null ? "" : text.trim();
        for (City city : cities) {
            if (city.name.equals(value) || city.name.equals(value + "市") || city.citycode.equals(value)
                    || city.adcode.equals(value)) {
                return city;
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, int pageNumber, int pageSize) {
        int size = Math.max(1, pageSize);
        int start = (Math.max(1, pageNumber) - 1) * size;
        if (start >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList(start, Math.min(all.size(), start + size));
    }

    static String normalize(String text) {
        return text == null ? "" : text.replace(" ", "").trim().toLowerCase(Locale.ROOT);
    }

    static double distance(LatLonPoint a, LatLonPoint b) {
        float[] result = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), result);
        return result[0];
    }

    private static final class City {
        final String name;
        final String citycode;
        final String adcode;

        City(String name, String citycode, String adcode) {
            this.name = name;
            this.citycode = citycode;
            this.adcode = adcode;
        }
    }

    private static final class Station {
        final String id;
        final String name;
        final City city;
        final LatLonPoint point;
        final List<Line> lines = new ArrayList<>();
        /** Stations within a transfer walk, this one included, with their distance. */
        final Map<Station, Double> near = new LinkedHashMap<>();

        Station(String id, String name, City city, LatLonPoint point) {
            this.id = id;
            this.name = name;
            this.city = city;
            this.point = point;
        }

        BusStationItem toItem(boolean withLines) {
            List<BusLineItem> items = new ArrayList<>();
            if (withLines) {
                for (Line line : lines) {
                    items.add(line.toItem(false));
                }
            }
            return new BusStationItem(name, point, items);
        }
    }

    private static final class Line {
        final String id;
        final String name;
        final String type;
        final boolean metro;
        final City city;
        final List<Station> stops;
        final List<LatLonPoint> shape;
        /** Index in shape of the vertex nearest each stop, so rides are measured along the shape. */
        final int[] stopShapeIndex;
        final double fixedFare;
        final int intervalMinutes;
        final double length;
        /** Metres along the shape up to each vertex. */
        final double[] along;

        Line(String id, String name, String type, boolean metro, City city, List<Station> stops,
             List<LatLonPoint> shape, double fixedFare, int intervalMinutes) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.metro = metro;
            this.city = city;
            this.stops = stops;
            this.shape = shape;
            this.fixedFare = fixedFare;
            this.intervalMinutes = intervalMinutes;
            along = new double[shape.size()];
            for (int k = 1; k < along.length; k++) {
                along[k] = along[k - 1] + distance(shape.get(k - 1), shape.get(k));
            }
            this.length = along.length == 0 ? 0D : along[along.length - 1];
            stopShapeIndex = new int[stops.size()];
            int from = 0;
            for (int s = 0; s < stops.size(); s++) {
                int nearest = from;
                for (int k = from; k < shape.size(); k++) {
                    if (distance(shape.get(k), stops.get(s).point) < distance(shape.get(nearest), stops.get(s).point)) {
                        nearest = k;
                    }
                }
                stopShapeIndex[s] = nearest;
                from = nearest;
            }
        }

        String fullName() {
            return name + "(" + stops.get(0).name + "--" + stops.get(stops.size() - 1).name + ")";
        }

        List<LatLonPoint> shapeBetween(int board, int off) {
            return new ArrayList<>(shape.subList(stopShapeIndex[board], stopShapeIndex[off] + 1));
        }

        double fare(double meters) {
            return metro ? metroFare(meters) : fixedFare;
        }

        BusLineItem toItem(boolean withStops) {
            List<BusStationItem> stopItems = null;
            List<LatLonPoint> coordinates = null;
            if (withStops) {
                stopItems = new ArrayList<>();
                for (Station stop : stops) {
                    stopItems.add(stop.toItem(false));
                }
                coordinates = new ArrayList<>(shape);
            }
            return new BusLineItem(id, fullName(), type, stops.get(0).name, stops.get(stops.size() - 1).name,
                    stopItems, coordinates, (float) length, (float) fare(length));
        }
    }

    /** A ride on one line from stop index board to stop index off. */
    private static final class Ride {
        final Line line;
        final int board;
        final int off;
        final double meters;
        final long seconds;

        Ride(Line line, int board, int off) {
            this.line = line;
            this.board = board;
            this.off = off;
            this.meters = line.along[line.stopShapeIndex[off]] - line.along[line.stopShapeIndex[board]];
            int dwell = line.metro ? METRO_DWELL_SECONDS : BUS_DWELL_SECONDS;
            // Ride time here is a fixed speed plus one dwell for each stop passed, unlike AMap's
            // service, which supplies its own durations; for example, 3000 m by bus from stop 2 to
            // stop 6 is 600 s + 3 × 30 s = 690 s.
            this.seconds = Math.round(meters / (line.metro ? METRO_SPEED : BUS_SPEED)) + (long) (off - board - 1) * dwell;
        }

        Station boardStop() {
            return line.stops.get(board);
        }

        Station offStop() {
            return line.stops.get(off);
        }

        /** Waiting at the stop: half the interval between vehicles. */
        long waitSeconds() {
            return line.intervalMinutes * 30L;
        }

        RouteBusLineItem toItem() {
            List<BusStationItem> passed = new ArrayList<>();
            for (int i = board + 1; i < off; i++) {
                passed.add(line.stops.get(i).toItem(false));
            }
            return new RouteBusLineItem(line.toItem(false), boardStop().toItem(false), offStop().toItem(false), passed,
                    line.shapeBetween(board, off), (float) meters, seconds);
        }
    }

    private static final class Plan {
        final LatLonPoint from;
        final LatLonPoint to;
        final Ride first;
        final Ride second;
        final double walkIn;
        final double walkBetween;
        final double walkOut;
        final long seconds;
        final double score;

        Plan(LatLonPoint from, LatLonPoint to, Ride first, Ride second, double walkIn, double walkBetween,
             double walkOut) {
            this.from = from;
            this.to = to;
            this.first = first;
            this.second = second;
            this.walkIn = walkIn;
            this.walkBetween = walkBetween;
            this.walkOut = walkOut;
            long walkSeconds = Math.round((walkIn + walkBetween + walkOut) / WALK_SPEED);
            seconds = walkSeconds + first.waitSeconds() + first.seconds
                    + (second == null ? 0L : second.waitSeconds() + second.seconds);
            // Comfort: a transfer weighs like ten more minutes, and every walking minute like two.
            score = seconds + (second == null ? 0 : 600) + walkSeconds;
        }

        BusPath toPath() {
            List<BusStep> steps = new ArrayList<>();
            steps.add(new BusStep(walk(from, first.boardStop().point, walkIn), first.toItem()));
            if (second != null) {
                steps.add(new BusStep(walk(first.offStop().point, second.boardStop().point, walkBetween), second.toItem()));
            }
            Ride last = second == null ? first : second;
            steps.add(new BusStep(walk(last.offStop().point, to, walkOut), null));
            double walkTotal = walkIn + walkBetween + walkOut;
            double rideTotal = first.meters + (second == null ? 0D : second.meters);
            double fare = first.line.fare(first.meters) + (second == null ? 0D : second.line.fare(second.meters));
            return new BusPath(steps, seconds, (float) (walkTotal + rideTotal), (float) walkTotal, (float) fare);
        }

        /** No walk item for a stop reached without walking. */
        private static RouteBusWalkItem walk(LatLonPoint start, LatLonPoint end, double meters) {
            if (meters < 1D) {
                return null;
            }
            return new RouteBusWalkItem(start, end, (float) meters, Math.round(meters / WALK_SPEED));
        }
    }

    private static final class Place {
        final String id;
        final String name;
        final String typeCode;
        final String typeDes;
        final String tag;
        final City city;
        final String district;
        final String address;
        final LatLonPoint point;
        final String open;
        final String cost;
        final String rating;

        Place(String id, String name, String typeCode, String typeDes, String tag, City city, String district,
              String address, LatLonPoint point, String open, String cost, String rating) {
            this.id = id;
            this.name = name;
            this.typeCode = typeCode;
            this.typeDes = typeDes;
            this.tag = tag;
            this.city = city;
            this.district = district;
            this.address = address;
            this.point = point;
            this.open = open;
            this.cost = cost;
            this.rating = rating;
        }

        boolean matches(String keyword) {
            return normalize(name).contains(keyword) || normalize(address).contains(keyword)
                    || normalize(tag).contains(keyword) || normalize(typeDes).contains(keyword);
        }

        PoiItemV2 toItem() {
            return new PoiItemV2(id, name, address, point, typeDes, district, new Business(open, cost, rating));
        }
    }
}

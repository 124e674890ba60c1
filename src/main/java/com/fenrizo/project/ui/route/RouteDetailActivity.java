/*
 * Shows one bus line as a sequence of station nodes with vertically stacked names, plus a title, a
 * direction line and a favourite star. If the intent carries a line name, onCreate draws
 * placeholders and starts an AMap bus line search by that name in the city resolved from the
 * station. Errors are posted to a CityChangeListener callback, and the search listener is handed
 * that same callback. Without a line name, onCreate picks a route by id from pending results,
 * saved favourites or mocks and renders it at once. renderStations draws the variant at
 * selectedIndex; the leg chosen by pickPrimaryLeg supplies the direction and the stops.
 */
package com.fenrizo.project.ui.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.core.AMapException;
import com.fenrizo.txbus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.BusLineInfo;
import unnamed.BusSearchCallback;
import unnamed.CityChangeListener;
import unnamed.LocationUtils;
import unnamed.LocationData;
import unnamed.RouteDetailClickListener;
import unnamed.RouteOption;
import unnamed.SdkInitializer;
import unnamed.StationInfo;
import unnamed.TransitRepository;
import unnamed.TransitRoute;

/**
 * 公交路线详情页。
 *
 * 入参：
 * - {@code EXTRA_LINE_NAME}：线路名称，非空时按线路名查询线路详情（如 "162"）。
 * - {@code EXTRA_ROUTE_ID}：路线 id，线路名称为空时用于查找路线。
 * - {@code EXTRA_STATION_NAME}：站点名称。
 * - {@code EXTRA_STATION_TAG}：站点标签。
 * - {@code EXTRA_STATION_LATITUDE / EXTRA_STATION_LONGITUDE}：站点坐标。
 */
public class RouteDetailActivity extends BaseActivity {

    /** 线路名称，作为线路详情查询的优先入参。 */
    private static final String EXTRA_LINE_NAME = "extra_line_name";
    /** 线路名称为空时使用的路线 id。 */
    private static final String EXTRA_ROUTE_ID = "extra_route_id";
    /** 站点名称。 */
    private static final String EXTRA_STATION_NAME = "extra_station_name";
    /** 站点标签。 */
    private static final String EXTRA_STATION_TAG = "extra_station_tag";
    /** 站点纬度。 */
    private static final String EXTRA_STATION_LATITUDE = "extra_station_latitude";
    /** 站点经度。 */
    private static final String EXTRA_STATION_LONGITUDE = "extra_station_longitude";

    /**
     * Holds the station nodes; renderStations clears and refills it.
     */
    public LinearLayout stationsContainer;
    public TextView titleView;
    public TextView directionView;
    public TextView switchDirectionView;
    /**
     * Star icon; its image and description follow route.favorite through updateFavoriteIcon.
     */
    public ImageView favoriteIcon;
    /**
     * Shared repository providing favourites, pending results, saved lines and mock routes.
     */
    public final TransitRepository routeManager = TransitRepository.INSTANCE;

    /** 线路标题；为空时按 routeId 查找路线。 */
    public String lineName;

    /** 站点名称，非空时用于构造查询城市所用的站点。 */
    public String stationName;

    /** 站点标签。 */
    public String stationTag;

    /** 站点纬度；查询时用于推断城市。 */
    public double stationLatitude;

    /** 站点经度；查询时用于推断城市。 */
    public double stationLongitude;

    /** 当前展示的路线方向变体。 */
    public ArrayList<TransitRoute> routeVariants = new ArrayList<>();
    /** 当前方向的变体索引。 */
    public int selectedIndex = 0;

    /**
     * 构造路线详情页 Intent。
     */
    public static Intent buildIntent(
            Context context,
            String lineName,
            String stationName,
            String stationTag,
            double stationLatitude,
            double stationLongitude
    ) {
        // No route id extra is set here. An intent with an empty line name therefore looks up the
        // empty id and ends at the mock routes.
        Intent intent = new Intent(context, RouteDetailActivity.class);
        intent.putExtra(EXTRA_LINE_NAME, lineName);
        intent.putExtra(EXTRA_STATION_NAME, stationName);
        intent.putExtra(EXTRA_STATION_TAG, stationTag);
        intent.putExtra(EXTRA_STATION_LATITUDE, stationLatitude);
        intent.putExtra(EXTRA_STATION_LONGITUDE, stationLongitude);
        return intent;
    }

    @Override
    public final boolean isEdgeToEdge() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_detail);
        applyWindowInsets(findViewById(R.id.routeDetailRoot), true, true, true, false);
        // Favourites are loaded before any lookup reads favoriteIds or favoriteLines.
        routeManager.loadFavorites(this);

        Intent intent = getIntent();
        lineName = intent.getStringExtra(EXTRA_LINE_NAME);
        String extraStationName = intent.getStringExtra(EXTRA_STATION_NAME);
        // A missing or empty name and tag both become "", giving later checks a single empty form.
        stationName = TextUtils.isEmpty(extraStationName) ? "" : extraStationName;
        String extraStationTag = intent.getStringExtra(EXTRA_STATION_TAG);
        stationTag = TextUtils.isEmpty(extraStationTag) ? "" : extraStationTag;
        // NaN marks a missing coordinate and is passed into LocationData as it is.
        stationLatitude = intent.getDoubleExtra(EXTRA_STATION_LATITUDE, Double.NaN);
        stationLongitude = intent.getDoubleExtra(EXTRA_STATION_LONGITUDE, Double.NaN);
        stationsContainer = findViewById(R.id.routeDetailStations);
        titleView = findViewById(R.id.routeDetailTitle);
        directionView = findViewById(R.id.routeDetailDirection);
        switchDirectionView = findViewById(R.id.routeDetailSwitchDirection);
        favoriteIcon = findViewById(R.id.routeDetailFavorite);

        // The index tells each listener which view it serves: 0 for back, 1 for the favourite
        // star, 2 for the direction switch.
        findViewById(R.id.routeDetailBack).setOnClickListener(new RouteDetailClickListener(this, 0));
        favoriteIcon.setOnClickListener(new RouteDetailClickListener(this, 1));
        switchDirectionView.setOnClickListener(new RouteDetailClickListener(this, 2));

        // A non-empty line name takes the search path and returns early. At that point
        // routeVariants is still empty, so currentRoute returns null.
        if (!TextUtils.isEmpty(lineName)) {
            // 先渲染基础内容，保证页面不空屏；后续异步结果覆盖这些占位。
            titleView.setText(lineName);
            directionView.setText(R.string.route_detail_loading);
            stationsContainer.removeAllViews();
            favoriteIcon.setImageResource(R.drawable.nearby_star_off);

            // A station config is built only when a station name exists, and its id is the name
            // prefixed with "station_". Otherwise null is passed to the city resolver.
            LocationData stationConfig = TextUtils.isEmpty(stationName)
                    ? null
                    : new LocationData("station_" + stationName, stationName, stationTag, "", "station", stationLatitude, stationLongitude);
            CityChangeListener callback = new CityChangeListener(12, this);
            // 有线路名时直接按线路名查询线路详情。
            routeManager.loadFavorites(this);
            // The name is trimmed by the repository. An empty result posts an error message to the
            // callback instead of searching.
            String trimmedName = TransitRepository.trimLineName(lineName);
            if (TextUtils.isEmpty(trimmedName)) {
                routeManager.postEmptyStationResult(callback, "线路名为空，无法加载线路详情");
            } else {
                try {
                    // SDK privacy setup runs before the BusLineSearch object is created.
                    SdkInitializer.initPrivacy(this);
                    // The city code is derived from the station config. An empty code posts a
                    // message instead of searching.
                    String cityCode = LocationUtils.cityCodeOf(LocationUtils.resolveCity(stationConfig));
                    if (TextUtils.isEmpty(cityCode)) {
                        routeManager.postEmptyStationResult(callback, "当前城市未知，无法加载线路详情");
                    } else {
                        BusLineQuery query = new BusLineQuery(
                                trimmedName,
                                BusLineQuery.SearchType.BY_LINE_NAME,
                                cityCode);
                        // Only the first page, holding at most 10 matching lines, is requested.
                        query.setPageSize(10);
                        query.setPageNumber(0);
                        query.setExtensions("all");
                        BusLineSearch search = new BusLineSearch(getApplicationContext(), query);
                        search.setOnBusLineSearchListener(new BusSearchCallback(7, routeManager, trimmedName, callback));
                        // The search runs asynchronously, so onCreate returns before any result
                        // arrives.
                        search.searchBusLineAsyn();
                    }
                } catch (AMapException | RuntimeException e) {
                    routeManager.postEmptyStationResult(callback, "高德线路详情加载失败，请检查网络、Key 权限或配额");
                }
            }
            return;
        }

        // Route id path. A missing id becomes "", so the equals checks below never receive null.
        String routeId = getIntent().getStringExtra(EXTRA_ROUTE_ID);
        if (routeId == null) {
            routeId = "";
        }
        // 无线路名时按 routeId 查找，优先命中路线规划结果。
        TransitRoute base = null;
        for (TransitRoute route : (List<TransitRoute>) routeManager.pendingResults) {
            if (route.id.equals(routeId)) {
                // A pending result takes its favourite flag from favoriteIds, not from the flag it
                // carries.
                base = route.withFavorite(routeManager.favoriteIds.contains(routeId));
                break;
            }
        }
        // 未命中：从收藏/模拟数据兜底取一条。
        if (base == null) {
            // The next source is a saved favourite line with this id, rebuilt into a route and
            // marked favourite.
            BusLineInfo fav = (BusLineInfo) routeManager.favoriteLines.get(routeId);
            if (fav != null) {
                base = routeManager.buildLineDetail(fav).withFavorite(true);
            } else {
                // Last resort: the first mock route is the default, replaced by a mock whose id
                // matches. This requires at least one mock route.
                base = (TransitRoute) routeManager.buildMockRoutes().get(0);
                for (TransitRoute mock : (List<TransitRoute>) routeManager.buildMockRoutes()) {
                    if (mock.id.equals(routeId)) {
                        base = mock;
                        break;
                    }
                }
            }
        }

        // On this path the list holds exactly the one chosen route, so index 0 is valid when
        // renderStations runs.
        routeVariants = new ArrayList<>();
        routeVariants.add(base);
        selectedIndex = 0;
        renderStations();
    }

    /** 当前选中的方向变体（无则返回 null）。 */
    public final TransitRoute currentRoute() {
        // Returns null for an empty list or an out-of-range index, as happens while the line-name
        // search is pending.
        if (routeVariants.isEmpty() || selectedIndex < 0 || selectedIndex >= routeVariants.size()) {
            return null;
        }
        return routeVariants.get(selectedIndex);
    }

    /** 仅刷新顶部收藏星标状态。 */
    public final void updateFavoriteIcon(TransitRoute route) {
        favoriteIcon.setImageResource(route.favorite
                ? R.drawable.nearby_star_on : R.drawable.nearby_star_off);
        favoriteIcon.setContentDescription(getString(route.favorite
                ? R.string.search_destination_favorite_selected
                : R.string.search_destination_favorite_unselected));
    }

    /**
     * 按当前方向变体渲染标题、方向、收藏状态与站点列表。
     */
    public final void renderStations() {
        TransitRoute route = currentRoute();
        // With no route, the page title, loading text, empty station list and unselected star are
        // shown instead.
        if (route == null) {
            String fallback = getString(R.string.route_detail_page_title);
            titleView.setText(fallback);
            directionView.setText(R.string.route_detail_loading);
            stationsContainer.removeAllViews();
            favoriteIcon.setImageResource(R.drawable.nearby_star_off);
            return;
        }
        titleView.setText(route.title);
        RouteOption primary = pickPrimaryLeg(route);
        // 朝向优先：主段 headsign > route.subtitle > 默认文案。
        String direction;
        if (primary != null && !TextUtils.isEmpty(primary.direction)) {
            direction = primary.direction;
        } else if (!TextUtils.isEmpty(route.subtitle)) {
            direction = route.subtitle;
        } else {
            direction = getString(R.string.route_detail_default_direction);
        }
        directionView.setText(direction);
        updateFavoriteIcon(route);

        stationsContainer.removeAllViews();
        // The same primary leg is picked again. With no leg, or a leg with no stops, the list is
        // empty.
        RouteOption primaryLeg = pickPrimaryLeg(route);
        List<StationInfo> stops = primaryLeg != null && !primaryLeg.stops.isEmpty()
                ? (List<StationInfo>) primaryLeg.stops
                : Collections.emptyList();

        // 兜底：没有站点时用起点/标题/终点凑一段
        if (stops.isEmpty()) {
            // The fallback always gives three nodes: the start label, the route title and the end
            // label.
            List<StationInfo> fallback = new ArrayList<>();
            fallback.add(new StationInfo(getString(R.string.route_detail_start_label)));
            fallback.add(new StationInfo(route.title));
            fallback.add(new StationInfo(getString(R.string.route_detail_end_label)));
            stops = fallback;
        }

        // Nodes are added in stop order, one per stop.
        for (int i = 0; i < stops.size(); i++) {
            stationsContainer.addView(buildStationItem(stops.get(i)));
        }
    }

    /**
     * 构建一个竖排文字的站点节点。
     * 布局结构：圆点区域（FrameLayout，线段 + 圆点） -> 逐字换行的文本 TextView
     */
    private View buildStationItem(StationInfo stop) {
        LinearLayout item = new LinearLayout(this);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Each node is a fixed 64dp-wide column that fills the container's height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dpToPx(64), ViewGroup.LayoutParams.MATCH_PARENT);
        item.setLayoutParams(lp);

        // 圆点区域：在代码中绘制线段
        FrameLayout dotArea = new FrameLayout(this);
        // A 26dp-tall band where the line and the dot are both centred.
        dotArea.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(26)));
        // 连接线段
        View line = new View(this);
        // A 4dp bar spanning the full node width, centred vertically in the band.
        line.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(4), Gravity.CENTER));
        line.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary));
        dotArea.addView(line);

        // 站点圆点
        View dot = new View(this);
        // A 14dp dot, added after the line so that the FrameLayout draws it on top.
        FrameLayout.LayoutParams dotLp = new FrameLayout.LayoutParams(
                dpToPx(14), dpToPx(14), Gravity.CENTER);
        dot.setLayoutParams(dotLp);
        dot.setBackgroundResource(R.drawable.route_detail_station_dot_bg);
        dotArea.addView(dot);

        item.addView(dotArea);

        // 站点文字：竖排显示（通过在文本中插入 \n 实现）
        TextView name = new TextView(this);
        name.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        name.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        
        // 最多只显示前 7 个字，并逐字换行（实现竖排效果）
        String stopName = stop.name;
        String verticalName;
        if (TextUtils.isEmpty(stopName)) {
            verticalName = "";
        } else {
            // 截取前 7 个字
            if (stopName.length() > 7) {
                // Example: a 9-character name keeps its first 7; length and substring count UTF-16
                // chars.
                stopName = stopName.substring(0, 7);
            }
            StringBuilder sb = new StringBuilder();
            // A newline goes between chars only, never after the last. Example: "ABC" becomes A,
            // newline, B, newline, C.
            for (int i = 0; i < stopName.length(); i++) {
                if (i > 0) {
                    sb.append('\n');
                }
                sb.append(stopName.charAt(i));
            }
            verticalName = sb.toString();
        }
        
        name.setText(verticalName);
        name.setTextColor(ContextCompat.getColor(this, R.color.app_text_primary));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        name.setIncludeFontPadding(false);
        // A 0.92 line spacing multiplier, with font padding off, keeps the stacked chars close
        // together.
        name.setLineSpacing(0, 0.92f);
        
        item.addView(name);
        return item;
    }

    /**
     * Converts dp to pixels using the display density and rounds to the nearest int. Example: at
     * density 2.0, 14dp gives 28px.
     */
    public final int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /** 从 legs 中选出主段：返回首个类型不为 1 的段；都为 1 时退化为首段，无段时返回 null。 */
    public static RouteOption pickPrimaryLeg(TransitRoute route) {
        // Example: leg modes 1, 1, 3 return the third leg, and modes 1, 1 return the first. The
        // route's segments must not be null.
        for (RouteOption leg : (List<RouteOption>) route.segments) {
            if (leg.mode != 1) return leg;
        }
        return route.segments.isEmpty() ? null : (RouteOption) route.segments.get(0);
    }
}

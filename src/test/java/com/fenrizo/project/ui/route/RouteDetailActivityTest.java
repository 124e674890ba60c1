/*
 * Opens RouteDetailActivity in two ways. With extra_route_id, the route is looked up among
 * repository.pendingResults, then among the favourites, and otherwise falls back to the first
 * sample route. Through buildIntent, a line name, stop and coordinates start a line search for
 * LocationUtils.currentCity, and the main looper must be idled for its result. Assertions read
 * titleView, directionView, stationsContainer, routeVariants and currentRoute(). Each test starts
 * from a reset repository, but the LocationUtils city fields are static, so every line-name test
 * sets them itself.
 */
package com.fenrizo.project.ui.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrizo.txbus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import unnamed.BusLineInfo;
import unnamed.BusStopInfo;
import unnamed.LocationUtils;
import unnamed.RouteOption;
import unnamed.StationInfo;
import unnamed.TransitRepository;
import unnamed.TransitRoute;

/** Route detail: by route id from the repository's sources, and by line name through the search. */
@RunWith(RobolectricTestRunner.class)
public class RouteDetailActivityTest {
    private final TransitRepository repository = TransitRepository.INSTANCE;

    @Before
    public void freshRepository() {
        RouteTestSupport.resetRepository();
    }

    @Test
    public void routeIdIsFoundInResultsThenFavouritesThenFallsBack() {
        // The single leg's direction and three stations are what the detail shows for plan_1.
        RouteOption leg = new RouteOption(2, "12路", "东站 → 西站", "实时公交", "3.0km",
                Arrays.asList(new StationInfo("东站"), new StationInfo("中街"), new StationInfo("西站")));
        // A pending plan result with id "plan_1"; its title "12路" comes from the route and its
        // stations come from the leg.
        repository.pendingResults.add(new TransitRoute("plan_1", 1, "12路", "1 段出行", "20分", "3.0km", "约 2元",
                "步行 100m", Collections.singletonList(leg), new ArrayList<>(), false));
        // Favourites are loaded first; the 7路 favourite is then added in memory only.
        repository.loadFavorites(RuntimeEnvironment.getApplication());
        repository.favoriteIds.add("bus_info_7路");
        // The stop has NaN coordinates, so it carries no position, yet it is still drawn as a
        // station.
        repository.favoriteLines.put("bus_info_7路", new BusLineInfo("bus_info_7路", "7路", "南站 → 北站",
                Collections.singletonList(new BusStopInfo("南站", "开往 北站", "距你120m", "即将到站", Double.NaN, Double.NaN)), true));

        RouteDetailActivity planned = open("plan_1");
        assertEquals("12路", text(planned.titleView));
        assertEquals("东站 → 西站", text(planned.directionView));
        assertEquals(Arrays.asList("东站", "中街", "西站"), stationNames(planned.stationsContainer));

        RouteDetailActivity saved = open("bus_info_7路");
        assertEquals("7路", text(saved.titleView));
        assertEquals(Collections.singletonList("南站"), stationNames(saved.stationsContainer));
        // Opened by a favourite's id, the current route keeps that favourite's true flag.
        assertEquals(true, saved.currentRoute().favorite);

        // An unknown id shows the first sample route.
        assertEquals("轨道交通3号线", text(open("no_such_route").titleView));
    }

    @Test
    public void lineNameShowsItsStationsBothDirectionsAndTheStar() {
        // The line search needs a known city; the last test shows the result when it is missing.
        LocationUtils.currentCity = "合肥市";
        Intent intent = RouteDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), "18路", "三孝口", "公交站",
                31.866, 117.2722);
        RouteDetailActivity activity = Robolectric.buildActivity(RouteDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("18路", text(activity.titleView));
        assertEquals("逍遥津 → 大学城", text(activity.directionView));
        // All eight stations of the first direction, in order, starting from the first stop in the
        // direction text.
        assertEquals(Arrays.asList("逍遥津", "三孝口", "省立医院", "金寨路口", "万达广场", "政务中心", "市政府", "大学城"),
                stationNames(activity.stationsContainer));

        // Switching direction reverses both the direction text and the station order.
        activity.switchDirectionView.performClick();
        assertEquals("大学城 → 逍遥津", text(activity.directionView));
        assertEquals("大学城", stationNames(activity.stationsContainer).get(0));

        // One tap marks the route as favourite, adds its id to the repository, and changes the
        // icon's content description.
        activity.favoriteIcon.performClick();
        assertEquals(true, activity.currentRoute().favorite);
        assertEquals(true, repository.favoriteIds.contains(activity.currentRoute().id));
        assertEquals(activity.getString(R.string.search_destination_favorite_selected),
                activity.favoriteIcon.getContentDescription().toString());
    }

    @Test
    public void lineNameWithoutAKnownCityShowsTheReason() {
        LocationUtils.currentCity = null;
        // Both the current and the fallback city are cleared, so no city is left to search in.
        LocationUtils.fallbackCity = null;
        Intent intent = RouteDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), "12路", "", "",
                Double.NaN, Double.NaN);
        RouteDetailActivity activity = Robolectric.buildActivity(RouteDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前城市未知，无法加载线路详情", text(activity.directionView));
        // With no city, no variants are loaded and the direction view shows the reason instead.
        assertEquals(0, activity.routeVariants.size());
    }

    private static RouteDetailActivity open(String routeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteDetailActivity.class)
                .putExtra("extra_route_id", routeId);
        return Robolectric.buildActivity(RouteDetailActivity.class, intent).setup().get();
    }

    /** Station columns draw their name one character per line. */
    static ArrayList<String> stationNames(LinearLayout stations) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < stations.getChildCount(); i++) {
            LinearLayout column = (LinearLayout) stations.getChildAt(i);
            // Child 1 of each column is the name; the newlines between characters are removed so
            // whole names can be compared.
            names.add(text((TextView) column.getChildAt(1)).replace("\n", ""));
        }
        return names;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }
}

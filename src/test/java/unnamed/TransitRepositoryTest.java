/*
 * Robolectric tests for two TransitRepository rules. The first is how groupNearbyLines turns
 * stations with their lines into line cards: at most six cards, at most two stops each, and only
 * stations within a kilometre. The second is that favourites saved by toggleFavorite load again in
 * a new repository, even a stop whose coordinates are NaN.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.core.LatLonPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The repository's rules for nearby line cards and for stored favourites. */
@RunWith(RobolectricTestRunner.class)
public class TransitRepositoryTest {

    @Test
    public void nearbyLinesAreCappedAtSixWithTwoStopsEachWithinOneKilometre() {
        // Seven lines at a single station, so the six-card cap must drop one, here 7路.
        List<BusLineItem> seven = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            seven.add(line(i + "路"));
        }
        // The groups are out of distance order, and 远站 at 1200 m is beyond the kilometre.
        List<NearbyLineGroup> groups = Arrays.asList(
                new NearbyLineGroup("丙站", new LatLonPoint(31.803, 117.2), 300, Collections.singletonList(line("1路"))),
                new NearbyLineGroup("远站", new LatLonPoint(31.812, 117.2), 1200, Collections.singletonList(line("8路"))),
                new NearbyLineGroup("甲站", new LatLonPoint(31.801, 117.2), 100, seven),
                new NearbyLineGroup("乙站", new LatLonPoint(31.802, 117.2), 200, Collections.singletonList(line("1路"))));

        List<BusLineInfo> lines = new TransitRepository().groupNearbyLines(groups);

        assertEquals(6, lines.size());
        // The name is stored as "1路(甲--乙)", so the card name is the part before the parenthesis.
        assertEquals("1路", lines.get(0).lineName);
        assertEquals("bus_info_1路", lines.get(0).id);
        // 1路 stops at 甲站 (100 m), 乙站 (200 m) and 丙站 (300 m); only the two nearest are kept,
        // nearest first.
        assertEquals(Arrays.asList("甲站", "乙站"), Arrays.asList(lines.get(0).stops.get(0).stationName,
                lines.get(0).stops.get(1).stationName));
        // The status text is "距你", then the distance in metres, then "m".
        assertEquals("距你100m", lines.get(0).stops.get(0).statusText);
        for (BusLineInfo info : lines) {
            // 7路 is cut by the cap and 8路 by the 1200 m distance.
            assertTrue(!info.lineName.equals("7路") && !info.lineName.equals("8路"));
        }
    }

    @Test
    public void aFavouriteStopWithoutCoordinatesIsKeptAcrossARestart() {
        Application app = RuntimeEnvironment.getApplication();
        TransitRepository before = new TransitRepository();
        before.loadFavorites(app);
        BusStopInfo unplaced = new BusStopInfo("无坐标站", "开往 终点", "附近", "即将到站", Double.NaN, Double.NaN);
        before.favoriteLines.put("bus_info_9路", new BusLineInfo("bus_info_9路", "9路", "甲 → 乙",
                Collections.singletonList(unplaced), true));
        // The line is put in favoriteLines first, so the toggle has a full line to store.
        before.toggleFavorite("bus_info_9路");

        // A fresh instance has only what loadFavorites reads from storage.
        TransitRepository after = new TransitRepository();
        after.loadFavorites(app);
        assertTrue(after.favoriteIds.contains("bus_info_9路"));
        BusStopInfo stop = after.favoriteLines.get("bus_info_9路").stops.get(0);
        assertEquals("无坐标站", stop.stationName);
        // NaN survives the round trip rather than being dropped or turned into 0.
        assertTrue(Double.isNaN(stop.latitude));
    }

    /**
     * Every test line runs from 甲 to 乙, with no stations or shape, 1000 m long and a fare of 2.
     */
    private static BusLineItem line(String name) {
        return new BusLineItem("id" + name, name + "(甲--乙)", "普通公交", "甲", "乙", Collections.emptyList(),
                Collections.emptyList(), 1000F, 2F);
    }
}

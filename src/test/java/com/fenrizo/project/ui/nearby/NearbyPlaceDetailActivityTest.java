/*
 * Fills the shared cache of NearbyPoiSearcher.instance by running a SCENIC search around a fixed
 * point. It then opens NearbyPlaceDetailActivity with an extra_place_id and reads the screen's
 * text views. The screen looks the id up in that cache, so the search result must be delivered by
 * idling the main looper before the activity is built. An id not in the cache shows the first
 * offline hotel instead. @Before clears the cache so that an entry left by another test cannot
 * satisfy a lookup.
 */
package com.fenrizo.project.ui.nearby;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenrizo.txbus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocationData;
import unnamed.NearbyCategory;
import unnamed.NearbyPoiSearcher;

/** The place detail: the place found in the searcher's cache, or the code's own fallback. */
@RunWith(RobolectricTestRunner.class)
public class NearbyPlaceDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void emptyCache() {
        NearbyPoiSearcher.instance.cache.clear();
    }

    @Test
    public void aSearchedPlaceShowsItsFieldsFromTheCache() {
        LocationData station = new LocationData("s", "合肥站", "", "站前路1号", "poi", 31.8856, 117.309);
        // The callback is empty because only the search's side effect of filling the cache matters
        // here.
        NearbyPoiSearcher.instance.searchNearby(app, NearbyCategory.SCENIC, station, (places, success, message) -> { });
        shadowOf(Looper.getMainLooper()).idle();

        // "hfp201" is one of the places this search returns. Every field below is formatted by the
        // screen from that cached entry, for example cost "免费" and rating "★★★★★".
        NearbyPlaceDetailActivity activity = open("hfp201");
        assertEquals("包河公园", text(activity, R.id.nearbyDetailName));
        assertEquals("TOP 2", text(activity, R.id.nearbyDetailTopBadge));
        assertEquals("风景名胜;公园广场;公园", text(activity, R.id.nearbyDetailSubtitle));
        assertEquals("开放时间：全天开放", text(activity, R.id.nearbyDetailOpenTime));
        assertEquals("免费", text(activity, R.id.nearbyDetailCost));
        assertEquals("芜湖路72号", text(activity, R.id.nearbyDetailAddress));
        assertEquals("距你约3.6km", text(activity, R.id.nearbyDetailDistance));
        assertEquals("★★★★★", text(activity, R.id.nearbyDetailRating));
    }

    @Test
    public void anUnknownIdShowsTheFirstOfflineHotel() {
        // The cache was cleared in @Before and this search never adds "gone", so the lookup misses
        // and the screen shows its fallback.
        NearbyPlaceDetailActivity activity = open("gone");
        assertEquals("精选酒店", text(activity, R.id.nearbyDetailName));
        assertEquals("TOP 1", text(activity, R.id.nearbyDetailTopBadge));
        assertEquals("约200/人", text(activity, R.id.nearbyDetailCost));
    }

    private NearbyPlaceDetailActivity open(String placeId) {
        Intent intent = new Intent(app, NearbyPlaceDetailActivity.class).putExtra("extra_place_id", placeId);
        return Robolectric.buildActivity(NearbyPlaceDetailActivity.class, intent).setup().get();
    }

    private static String text(NearbyPlaceDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

/*
 * Opens PlaceSearchActivity with an extra_mode and checks where each mode stores a pick in
 * PlaceStore.INSTANCE. A null mode means the default trip search. Typing into searchInput starts a
 * search whose results arrive on the main looper, so every typed query is followed by an idle
 * before contentContainer is read. With an empty box the screen shows commonScroll with the pinned
 * places. In that state contentContainer holds a history header at child 0, then one row per
 * recent place, so history picks click child 1. After a pick the tests call store.load to read
 * back what the activity saved, not just what is in memory.
 */
package com.fenrizo.project.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenrizo.txbus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.CommonPlaceRecord;
import unnamed.LocationData;
import unnamed.PlaceStore;

/** Place search: typed keywords list places; the empty box shows history and pinned places; each mode's pick. */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PlaceStore store = PlaceStore.INSTANCE;
    private final LocationData station = new LocationData("p1", "合肥站", "", "站前路1号", "poi", 31.8856, 117.309);

    @Before
    public void freshStore() {
        store.load(app);
    }

    @Test
    public void typedKeywordListsPlacesAndPickingOnePlansTheTrip() {
        // Default mode: a pick becomes the destination, goes into history, opens the plan screen
        // and finishes the search.
        PlaceSearchActivity activity = open(intent(null));
        activity.searchInput.setText("小笼包");
        shadowOf(Looper.getMainLooper()).idle();

        // Any typed text hides the common-places strip, and results take over contentContainer
        // starting at child 0.
        assertEquals(View.GONE, activity.commonScroll.getVisibility());
        View first = activity.contentContainer.getChildAt(0);
        assertEquals("庐州老味小笼包", text(first, R.id.placeResultTitle));
        assertEquals("长江中路与宿州路交口东50米", text(first, R.id.placeResultAddress));

        first.performClick();
        assertEquals("庐州老味小笼包", store.destination.name);
        // The place just picked becomes the first history entry.
        assertEquals("庐州老味小笼包", store.history.get(0).name);
        assertEquals(NavigationPlanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A keyword nothing matches says so.
        PlaceSearchActivity none = open(intent(null));
        none.searchInput.setText("没有这种地方");
        shadowOf(Looper.getMainLooper()).idle();
        // A query with no match fills the container with a single state row instead of results.
        assertEquals("没有找到相关地点", text(none.contentContainer.getChildAt(0), R.id.searchStateTitle));
    }

    @Test
    public void emptyBoxShowsHistoryAndPinnedPlacesUntilCleared() {
        store.home = station;
        // Home is set in memory and saved, so the pinned strip lists "合肥站" as its first child.
        store.savePlace("home_place", station);
        store.addToHistory(new LocationData("p2", "三孝口", "", "长江中路", "poi", 31.866, 117.2722));

        PlaceSearchActivity activity = open(intent(null));
        assertEquals(View.VISIBLE, activity.commonScroll.getVisibility());
        assertEquals("合肥站", ((TextView) activity.commonPlacesContainer.getChildAt(0)).getText().toString());
        // The history header, then one row per recent place.
        assertEquals(2, activity.contentContainer.getChildCount());
        assertEquals("三孝口", text(activity.contentContainer.getChildAt(1), R.id.placeResultTitle));

        activity.contentContainer.getChildAt(0).findViewById(R.id.searchHistoryClear).performClick();
        store.load(app);
        // Reloading proves that the clear was saved, not just done in memory.
        assertTrue(store.history.isEmpty());
        assertEquals(View.GONE,
                activity.contentContainer.getChildAt(0).findViewById(R.id.searchHistoryClear).getVisibility());

        activity.findViewById(R.id.placeSearchBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachModeKeepsThePickWhereItBelongs() {
        // Record r1 starts without a place and is saved so the activity can find it by id.
        store.commonRecords.add(new CommonPlaceRecord("r1", null));
        store.saveCommonRecords();

        pickBySearch(intent("common_place").putExtra("extra_slot", "HOME"));
        // Picking for the HOME slot reports "已设置：" followed by the place name.
        assertEquals("已设置：逍遥津公园", ShadowToast.getTextOfLatestToast());
        pickBySearch(intent("common_place").putExtra("extra_common_record_id", "r1"));
        store.load(app);
        assertEquals("逍遥津公园", store.home.name);
        // Picking for a record id fills that record in place: the count stays at 1 instead of a
        // new record being added.
        assertEquals(1, store.commonRecords.size());
        assertEquals("逍遥津公园", store.findByRecordId("r1").name);

        // The station is added to history so that child 1 in the empty box is this place.
        store.addToHistory(station);
        PlaceSearchActivity origin = pickFromHistory(intent("route_plan_origin"));
        store.load(app);
        assertEquals("p1", store.routeOrigin.id);
        assertNull(store.destination);
        // Origin mode stores only routeOrigin: destination stays null, and the screen finishes
        // without starting the plan screen.
        assertNull(shadowOf(origin).getNextStartedActivity());

        PlaceSearchActivity destination = pickFromHistory(intent("route_plan_destination"));
        store.load(app);
        assertEquals("p1", store.destination.id);
        // Destination mode also finishes without starting another activity; it only stores the
        // pick.
        assertNull(shadowOf(destination).getNextStartedActivity());
    }

    private Intent intent(String mode) {
        // A null mode puts a null extra, which the first test shows leads to the default trip
        // behaviour.
        return new Intent(app, PlaceSearchActivity.class).putExtra("extra_mode", mode);
    }

    private static PlaceSearchActivity open(Intent intent) {
        return Robolectric.buildActivity(PlaceSearchActivity.class, intent).setup().get();
    }

    private static void pickBySearch(Intent intent) {
        PlaceSearchActivity activity = open(intent);
        activity.searchInput.setText("逍遥津公园");
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 is the first search result, because typed text replaces the history header.
        activity.contentContainer.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    private static PlaceSearchActivity pickFromHistory(Intent intent) {
        PlaceSearchActivity activity = open(intent);
        // Child 1 is the first history row, because child 0 is the header.
        activity.contentContainer.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        return activity;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

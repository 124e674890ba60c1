/*
 * Robolectric tests of SearchActivity. A submitted keyword is held until a location fix arrives,
 * then matching stations are listed with their lines and distance. Other tests cover search
 * history, which is shown newest first without repeats, capped at ten and persisted. They also
 * cover deleting history entries, and the screen's own messages for a missing position and a
 * failed search. The helpers read contentContainer, whose child 0 is a header or state view
 * followed by rows of up to three history chips. The @After hook clears SdkInitializer.initialized
 * because one test sets it.
 */
package com.fenrizo.project.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.services.core.ServiceSettings;
import com.fenrizo.txbus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.LocationTestSupport;
import unnamed.NearbyStationsSearcher;
import unnamed.SdkInitializer;

/** Keyword station search and its history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void privacyAgreedAgain() {
        // One test forces the flag to true; clearing it after every test keeps the next one from
        // starting with it set.
        SdkInitializer.initialized.set(false);
    }

    @Test
    public void keywordLocatesFirstThenListsMatchingStationsWithTheirLines() {
        LocationManager manager = LocationTestSupport.locationOnInHefei(app);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.searchInput.setText("包河公园");
        // The keyboard's search action submits just as the search button does.
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Nothing is searched before the location arrives.
        assertEquals(app.getString(R.string.search_loading), text(activity.contentContainer.getChildAt(0), R.id.searchStateTitle));

        LocationTestSupport.locate(manager, 31.8856, 117.309);
        LinearLayout rows = activity.contentContainer;
        assertTrue(rows.getChildCount() > 0);
        // Every row must both start with the keyword and list 226路, so a single stray result fails
        // the test.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertTrue(text(rows.getChildAt(i), R.id.searchResultName).startsWith("包河公园"));
            assertEquals("226路", text(rows.getChildAt(i), R.id.searchResultLines));
        }
        // Distance is measured from the fix at 31.8856, 117.309 and shown as "距你" followed by
        // kilometres with one decimal.
        assertEquals("距你3.6km", text(rows.getChildAt(0), R.id.searchResultDistance));
    }

    @Test
    public void aStopFoundByNameAndAsABusStopPlaceIsOneRowWithAllItsLines() {
        LocationManager manager = LocationTestSupport.locationOnInHefei(app);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // submitSearch is the direct entry point, skipping the input box.
        activity.submitSearch("金寨路");
        LocationTestSupport.locate(manager, 31.85, 117.27);
        LinearLayout rows = activity.contentContainer;
        // The stop matched by name and again as a bus-stop place collapses into one row, and its
        // lines are joined with " / ".
        assertEquals(1, rows.getChildCount());
        assertEquals("金寨路口", text(rows.getChildAt(0), R.id.searchResultName));
        assertEquals("226路 / 18路 / 5路", text(rows.getChildAt(0), R.id.searchResultLines));
    }

    @Test
    public void historyIsNewestFirstWithoutRepeatsAtMostTenAndKeptAcrossRestarts() {
        LocationManager manager = LocationTestSupport.locationOnInHefei(app);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Twelve searches with 明光路 repeated give eleven distinct keywords. The cap of ten drops
        // the oldest, 合肥站, and the repeat moves 明光路 to the front instead of listing it twice.
        List<String> keywords = Arrays.asList("合肥站", "明光路", "大东门", "四牌楼", "三孝口", "安农大",
                "西园新村", "大蜀山", "天鹅湖", "政务中心", "市政府", "明光路");
        for (String keyword : keywords) {
            activity.searchInput.setText(keyword);
            activity.findViewById(R.id.searchActionButton).performClick();
            // One fix after the first submit serves every later search.
            if (keyword.equals("合肥站")) {
                LocationTestSupport.locate(manager, 31.8856, 117.309);
            }
            // Idling lets each search finish before the next keyword is entered.
            idle();
        }
        // Emptying the box shows the history again.
        activity.searchInput.setText("");
        List<String> expected = Arrays.asList("明光路", "市政府", "政务中心", "天鹅湖", "大蜀山", "西园新村",
                "安农大", "三孝口", "四牌楼", "大东门");
        assertEquals(expected, chips(activity));

        // A new activity reads the persisted history, so the same ten chips show without searching
        // again.
        SearchActivity restarted = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(expected, chips(restarted));
    }

    @Test
    public void deleteOneAfterConfirmDeleteAllAndLeaveDeleteMode() {
        // Seeding the persisted history before the activity starts means it opens straight onto
        // three chips.
        new NearbyStationsSearcher(app).saveHistory(Arrays.asList("合肥站", "明光路", "大东门"));
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View actions = activity.findViewById(R.id.searchHistoryDeleteActions);
        assertEquals(View.GONE, actions.getVisibility());

        // The clear control in the header row only enters delete mode and shows the delete
        // actions; it deletes nothing by itself.
        activity.contentContainer.getChildAt(0).findViewById(R.id.searchHistoryClear).performClick();
        assertEquals(View.VISIBLE, actions.getVisibility());
        // Index 1 is 明光路, the second chip of the first chip row; its delete control asks for
        // confirmation first.
        chip(activity, 1).findViewById(R.id.searchHistoryDelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining closes the dialog and leaves all three entries.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("合肥站", "明光路", "大东门"), chips(activity));

        chip(activity, 1).findViewById(R.id.searchHistoryDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Arrays.asList("合肥站", "大东门"), chips(activity));
        assertTrue(activity.historyDeleteMode);

        // Delete-all empties the history, leaves delete mode and hides the actions. The new
        // activity's empty loadHistory shows the clear was persisted.
        activity.findViewById(R.id.searchHistoryDeleteAll).performClick();
        assertEquals(Collections.emptyList(), chips(activity));
        assertFalse(activity.historyDeleteMode);
        assertEquals(View.GONE, actions.getVisibility());
        assertEquals(Collections.emptyList(), Robolectric.buildActivity(SearchActivity.class).setup().get()
                .searchRepository.loadHistory());
    }

    @Test
    public void noPositionAndAFailedSearchShowTheCodesOwnMessages() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        SearchActivity offline = Robolectric.buildActivity(SearchActivity.class).setup().get();
        offline.submitSearch("合肥站");
        idle();
        // The offline screen puts its message in the state description of child 0.
        assertEquals("当前位置坐标无效，无法搜索站点", text(offline.contentContainer.getChildAt(0), R.id.searchStateDesc));

        LocationManager manager = LocationTestSupport.locationOnInHefei(app);
        // Privacy was marked done, but the search SDK never heard of it: building a search throws.
        SdkInitializer.initialized.set(true);
        ServiceSettings.updatePrivacyAgree(app, false);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.submitSearch("合肥站");
        LocationTestSupport.locate(manager, 31.8856, 117.309);
        assertEquals("高德站点搜索失败，请检查网络、Key 权限或配额",
                text(activity.contentContainer.getChildAt(0), R.id.searchStateDesc));
    }

    /** The history chips in order; rows of three follow the header. */
    private static List<String> chips(SearchActivity activity) {
        // Collects chip texts row by row, starting after the header. Rows that hold no history
        // text view are skipped, so state views and other rows add nothing.
        List<String> keywords = new ArrayList<>();
        LinearLayout content = activity.contentContainer;
        for (int i = 1; i < content.getChildCount(); i++) {
            View row = content.getChildAt(i);
            if (!(row instanceof LinearLayout) || row.findViewById(R.id.searchHistoryText) == null) {
                continue;
            }
            for (int j = 0; j < ((LinearLayout) row).getChildCount(); j++) {
                keywords.add(text(((LinearLayout) row).getChildAt(j), R.id.searchHistoryText));
            }
        }
        return keywords;
    }

    private static View chip(SearchActivity activity, int index) {
        // Maps a chip index to its row after the header and its place in that row; for example,
        // index 4 is child 2, position 1.
        return ((LinearLayout) activity.contentContainer.getChildAt(1 + index / 3)).getChildAt(index % 3);
    }

    private static String text(View parent, int id) {
        // Throws if the view has no TextView with this id, which fails the calling test.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task posted to the main looper, letting posted UI updates land before
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

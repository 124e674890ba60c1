/*
 * Seeds the shared PlaceStore.INSTANCE with a company place and two common records, the second
 * with a null location, and saves them. It then builds CommonPlacesActivity and reads the title of
 * every child of placesList. Rows come in this order: the home slot, the company slot, then the
 * records in list order. A slot or record without a place shows its "设置…" prompt instead of a
 * name. A tap on a row's content view starts a search when the row is empty, and sets
 * store.destination and opens the plan screen when it has a place. The final rebuild, after memory
 * is cleared, checks that the deletions were persisted.
 */
package com.fenrizo.project.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrizo.txbus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CommonPlaceRecord;
import unnamed.LocationData;
import unnamed.PlaceStore;

/** Common places: slot rows then records; a tap plans or searches; edit mode selects and deletes. */
@RunWith(RobolectricTestRunner.class)
public class CommonPlacesActivityTest {

    @Test
    public void rowsPlanOrSearchAndEditModeDeletesTheSelection() {
        Application app = RuntimeEnvironment.getApplication();
        PlaceStore store = PlaceStore.INSTANCE;
        // The store is a singleton shared with other tests, so it is loaded before anything is
        // seeded on top of it.
        store.load(app);
        store.company = new LocationData("c", "政务中心", "", "怀宁路", "poi", 31.8182, 117.2349);
        // The company is both set in memory and saved under its key. The restart check at the end
        // depends on the saved copy.
        store.savePlace("company_place", store.company);
        store.commonRecords.add(new CommonPlaceRecord("r1", new LocationData("g", "包河公园", "", "芜湖路72号", "poi", 31.8562, 117.2931)));
        store.commonRecords.add(new CommonPlaceRecord("r2", null));
        store.saveCommonRecords();

        CommonPlacesActivity activity = Robolectric.buildActivity(CommonPlacesActivity.class).setup().get();
        // Home has no place and shows its prompt, company and r1 show their place names, and r2
        // (null location) shows the common-place prompt.
        assertEquals("设置家的地址 政务中心 包河公园 设置常用地点", titles(activity.placesList));

        // Row 0 is the empty home slot, so the tap starts a place search in common_place mode for
        // the HOME slot instead of planning.
        content(activity, 0).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("common_place", search.getStringExtra("extra_mode"));
        assertEquals("HOME", search.getStringExtra("extra_slot"));
        // Row 2 is r1, which has a place. The tap copies that place (id "g") into
        // store.destination and opens the plan screen.
        content(activity, 2).performClick();
        assertEquals(NavigationPlanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("g", store.destination.id);
        activity.addButton.performClick();
        // The add button opens a search carrying a newly generated, non-empty record id.
        assertFalse(shadowOf(activity).getNextStartedActivity().getStringExtra("extra_common_record_id").isEmpty());

        // In edit mode a tap on a row selects it instead of searching or planning.
        activity.findViewById(R.id.commonPlacesEdit).performClick();
        assertEquals(View.VISIBLE, activity.editActions.getVisibility());
        content(activity, 1).performClick();
        content(activity, 2).performClick();
        // Rows 1 (company) and 2 (r1) were selected. Deleting empties the company slot back to its
        // prompt and removes r1, while r2 remains.
        activity.findViewById(R.id.commonPlacesDeleteButton).performClick();
        assertEquals("设置家的地址 设置公司地址 设置常用地点", titles(activity.placesList));

        // Kept across a restart: with memory emptied, a new screen reads the same rows back.
        store.commonRecords.clear();
        CommonPlacesActivity again = Robolectric.buildActivity(CommonPlacesActivity.class).setup().get();
        assertEquals("设置家的地址 设置公司地址 设置常用地点", titles(again.placesList));
    }

    private static View content(CommonPlacesActivity activity, int row) {
        // Clicks go to the commonPlaceContent view inside each row, not to the row itself.
        return activity.placesList.getChildAt(row).findViewById(R.id.commonPlaceContent);
    }

    /**
     * Joins every row's title with single spaces so a whole list can be compared as one string.
     */
    private static String titles(LinearLayout list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            builder.append(i == 0 ? "" : " ")
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.commonPlaceTitle)).getText());
        }
        return builder.toString();
    }
}

/*
 * One click handler for every button on the common places screen, chosen by the action number.
 * Back finishes the screen and add opens the place search. The other actions change the store,
 * then reset the screen's edit state and redraw the list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenrizo.project.ui.navigation.CommonPlacesActivity;
import com.fenrizo.project.ui.navigation.PlaceSearchActivity;

/**
 * The common places screen's buttons: 0 back, 1 edit, 2 add, 3 cancel editing, 4 delete the
 * selected places.
 */
public final class CommonPlacesClickListener implements View.OnClickListener {
    public final CommonPlacesActivity activity;
    public final int action;

    public CommonPlacesClickListener(CommonPlacesActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        CommonPlacesActivity activity = this.activity;
        PlaceStore store = activity.store;
        switch (action) {
            case 0:
                // Returns before the shared reset, so back leaves the edit state untouched; add
                // does the same.
                activity.finish();
                return;
            case 2: {
                // A fresh record id: the search appends a record under it once a place is chosen.
                Intent intent = new Intent(activity, PlaceSearchActivity.class);
                intent.putExtra("extra_mode", "common_place");
                intent.putExtra("extra_common_record_id", store.newRecordId());
                activity.startActivity(intent);
                return;
            }
            case 4:
                // remove returns true only when the slot was selected, so an unselected home or
                // company place is kept.
                if (activity.selectedSlots.remove(PlaceSlot.HOME)) {
                    store.home = null;
                    store.savePlace("home_place", null);
                }
                if (activity.selectedSlots.remove(PlaceSlot.COMPANY)) {
                    store.company = null;
                    store.savePlace("company_place", null);
                }
                // Walks backwards, so removing an item does not shift the indices still to be
                // visited.
                for (int i = store.commonRecords.size() - 1; i >= 0; i--) {
                    if (activity.selectedRecordIds.contains(store.commonRecords.get(i).id)) {
                        store.commonRecords.remove(i);
                    }
                }
                // Saves and notifies listeners even when nothing was selected.
                store.saveCommonRecords();
                store.notifyListeners();
                break;
            default:
                break;
        }
        // Edit enters the edit mode; cancel and delete leave it. Each starts with nothing selected.
        activity.editMode = action == 1;
        activity.selectedSlots.clear();
        activity.selectedRecordIds.clear();
        activity.refreshList();
    }
}

/*
 * Lists the user's saved places and lets them be picked for editing and deletion. refreshList
 * rebuilds every row from PlaceStore: first the home and company slots, then one row per common
 * record. Row taps go to MultiActionClickListener, while the back, edit, add, cancel and delete
 * controls go to CommonPlacesClickListener by index. The editMode flag and the two selection sets
 * are state that refreshList reads to choose between the add button and the edit actions and to
 * draw each row's check mark, so it has to run again after they change.
 */
package com.fenrizo.project.ui.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrizo.txbus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.CommonPlaceRecord;
import unnamed.CommonPlacesClickListener;
import unnamed.LocationData;
import unnamed.MultiActionClickListener;
import unnamed.PlaceSlot;
import unnamed.PlaceStore;

public class CommonPlacesActivity extends BaseActivity {
    /**
     * Shared singleton; onCreate loads it before the first refreshList reads slots and records
     * from it.
     */
    public final PlaceStore store = PlaceStore.INSTANCE;
    /**
     * Slots checked in edit mode; refreshList shows the checked icon for each slot in this set.
     */
    public final EnumSet<PlaceSlot> selectedSlots = EnumSet.noneOf(PlaceSlot.class);
    /**
     * Common records checked in edit mode, matched by record id rather than by object.
     */
    public final HashSet<String> selectedRecordIds = new HashSet<>();
    public LinearLayout placesList;
    public TextView addButton;
    public View editActions;
    /**
     * When true, rows show their select icons and the edit actions replace the add button.
     */
    public boolean editMode;

    @Override
    public final boolean isEdgeToEdge() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store.load(this);
        setContentView(R.layout.activity_common_places);
        applyWindowInsets(findViewById(R.id.commonPlacesRoot), true, true, true, false);

        placesList = findViewById(R.id.commonPlacesList);
        addButton = findViewById(R.id.commonPlacesAddButton);
        editActions = findViewById(R.id.commonPlacesEditActions);
        // The integer picks the action, one value per control: 0 back, 1 edit, 2 add, 3 cancel, 4
        // delete.
        findViewById(R.id.commonPlacesBack).setOnClickListener(new CommonPlacesClickListener(this, 0));
        findViewById(R.id.commonPlacesEdit).setOnClickListener(new CommonPlacesClickListener(this, 1));
        addButton.setOnClickListener(new CommonPlacesClickListener(this, 2));
        findViewById(R.id.commonPlacesCancelButton).setOnClickListener(new CommonPlacesClickListener(this, 3));
        findViewById(R.id.commonPlacesDeleteButton).setOnClickListener(new CommonPlacesClickListener(this, 4));
        refreshList();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // placesList is assigned only in onCreate; the check keeps refreshList from touching an
        // unbound container.
        if (placesList != null) {
            refreshList();
        }
    }

    /**
     * These two rows are always listed first, filled or not, before any common records.
     */
    public static final PlaceSlot[] DEFAULT_SLOTS = {PlaceSlot.HOME, PlaceSlot.COMPANY};

    public final void refreshList() {
        // Rebuilds from nothing on each call, so repeated calls never duplicate rows.
        placesList.removeAllViews();
        addButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
        editActions.setVisibility(editMode ? View.VISIBLE : View.GONE);

        for (PlaceSlot slot : DEFAULT_SLOTS) {
            LocationData place = store.getSlotPlace(slot);
            View row = LayoutInflater.from(this).inflate(R.layout.item_common_place, placesList, false);
            View contentView = row.findViewById(R.id.commonPlaceContent);
            ImageView iconView = row.findViewById(R.id.commonPlaceIcon);
            TextView titleView = row.findViewById(R.id.commonPlaceTitle);
            ImageView selectView = row.findViewById(R.id.commonPlaceSelect);

            // The icon defaults to the general one for any slot other than HOME or COMPANY.
            int iconRes = R.drawable.common_place_general;
            if (slot == PlaceSlot.HOME) {
                iconRes = R.drawable.navigation_common_home;
            } else if (slot == PlaceSlot.COMPANY) {
                iconRes = R.drawable.navigation_common_company;
            }
            iconView.setImageResource(iconRes);

            // An unset slot shows its own empty prompt in the secondary colour, so an unset HOME
            // row reads the home-empty string.
            if (place == null) {
                int emptyStringRes = R.string.common_places_common_empty;
                if (slot == PlaceSlot.HOME) emptyStringRes = R.string.common_places_home_empty;
                else if (slot == PlaceSlot.COMPANY) emptyStringRes = R.string.common_places_company_empty;
                titleView.setText(emptyStringRes);
            } else {
                titleView.setText(place.name);
            }

            titleView.setTextColor(ContextCompat.getColor(this,
                    (place == null) ? R.color.app_text_secondary : R.color.app_text_primary));

            selectView.setVisibility(editMode ? View.VISIBLE : View.GONE);
            selectView.setImageResource(selectedSlots.contains(slot)
                    ? R.drawable.common_place_checked
                    : R.drawable.common_place_unchecked);

            // Action 1 carries the slot; the content area and the select icon share one listener,
            // so tapping either does the same thing.
            MultiActionClickListener clickListener = new MultiActionClickListener(1, this, slot);
            contentView.setOnClickListener(clickListener);
            selectView.setOnClickListener(clickListener);

            placesList.addView(row);
        }

        // Iterates a copy, so the loop works on the records as they stood when the rebuild began.
        List<CommonPlaceRecord> records = Collections.unmodifiableList(new ArrayList<>(store.commonRecords));
        for (CommonPlaceRecord record : records) {
            LocationData place = record.place;
            View row = LayoutInflater.from(this).inflate(R.layout.item_common_place, placesList, false);
            View contentView = row.findViewById(R.id.commonPlaceContent);
            ImageView iconView = row.findViewById(R.id.commonPlaceIcon);
            TextView titleView = row.findViewById(R.id.commonPlaceTitle);
            ImageView selectView = row.findViewById(R.id.commonPlaceSelect);
            iconView.setImageResource(R.drawable.common_place_general);
            // A record without a place falls back to the general empty prompt.
            if (place == null) {
                titleView.setText(R.string.common_places_common_empty);
            } else {
                titleView.setText(place.name);
            }
            titleView.setTextColor(ContextCompat.getColor(this,
                    (place == null) ? R.color.app_text_secondary : R.color.app_text_primary));
            selectView.setVisibility(editMode ? View.VISIBLE : View.GONE);
            selectView.setImageResource(selectedRecordIds.contains(record.id)
                    ? R.drawable.common_place_checked
                    : R.drawable.common_place_unchecked);
            // Action 2 carries the whole record instead of a slot.
            MultiActionClickListener clickListener = new MultiActionClickListener(2, this, record);
            contentView.setOnClickListener(clickListener);
            selectView.setOnClickListener(clickListener);
            placesList.addView(row);
        }
    }
}

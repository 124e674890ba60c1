/*
 * Lets the user search for a place and then stores the choice according to the mode extra.
 * onCreate reads the mode, slot and record id extras, attaches an editor-action listener and a
 * text watcher to the search box, and draws the start content. refreshContent shows a prompt in
 * common-place mode, and otherwise chips for pinned places plus the recent history; searchPlaces
 * runs an AMap POI search whose listener is given the activity and keyword. Result rows and chips
 * both use PlaceClickListener, and selectPlace writes the chosen place into PlaceStore as a common
 * record, a slot, the route origin or the destination.
 */
package com.fenrizo.project.ui.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.fenrizo.project.ui.search.SearchTextWatcher;
import com.fenrizo.txbus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.CommonPlaceRecord;
import unnamed.LocationData;
import unnamed.LocationHelper;
import unnamed.LocationUtils;
import unnamed.PlaceClickListener;
import unnamed.PlacePoiListener;
import unnamed.PlaceSearchClickListener;
import unnamed.PlaceSlot;
import unnamed.PlaceStore;
import unnamed.SdkInitializer;
import unnamed.SearchEditorActionListener;

public class PlaceSearchActivity extends BaseActivity {
    public final PlaceStore store = PlaceStore.INSTANCE;
    /**
     * Null, "common_place", "route_plan_origin" or "route_plan_destination"; selectPlace and
     * refreshContent branch on it, and any other value is handled as a plain destination search.
     */
    public String mode;
    /**
     * The slot to fill in common-place mode; null when the intent names none.
     */
    public PlaceSlot slot;
    /**
     * When non-empty, names the common record to replace or add, and takes precedence over slot.
     */
    public String commonRecordId;
    public EditText searchInput;
    public View commonScroll;
    public LinearLayout commonPlacesContainer;
    public LinearLayout contentContainer;

    @Override
    public final boolean isEdgeToEdge() {
        return true;
    }

    public final void addResultItem(LocationData place) {
        View item = LayoutInflater.from(this).inflate(R.layout.item_place_search_result, contentContainer, false);
        ((TextView) item.findViewById(R.id.placeResultTitle)).setText(place.name);
        ((TextView) item.findViewById(R.id.placeResultAddress)).setText(place.address);
        // Action 0 marks a search or history row, as opposed to action 1 for a pinned chip.
        item.setOnClickListener(new PlaceClickListener(this, place, 0));
        contentContainer.addView(item);
    }

    /**
     * Callers clear contentContainer first, so this view stands alone.
     */
    public final void addStateView(int iconRes, String title, String description) {
        View stateView = LayoutInflater.from(this).inflate(R.layout.view_search_state, contentContainer, false);
        ((ImageView) stateView.findViewById(R.id.searchStateIcon)).setImageResource(iconRes);
        ((TextView) stateView.findViewById(R.id.searchStateTitle)).setText(title);
        ((TextView) stateView.findViewById(R.id.searchStateDesc)).setText(description);
        contentContainer.addView(stateView);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store.load(this);
        setContentView(R.layout.activity_place_search);
        applyWindowInsets(findViewById(R.id.placeSearchRoot), true, true, true, false);

        mode = getIntent().getStringExtra("extra_mode");
        String slotName = getIntent().getStringExtra("extra_slot");
        if (slotName != null) {
            // valueOf throws IllegalArgumentException if the extra names no PlaceSlot constant.
            slot = PlaceSlot.valueOf(slotName);
        }
        commonRecordId = getIntent().getStringExtra("extra_common_record_id");
        findViewById(R.id.placeSearchBack).setOnClickListener(new PlaceSearchClickListener(this, 1));
        searchInput = findViewById(R.id.placeSearchDestinationInput);
        commonScroll = findViewById(R.id.placeSearchCommonScroll);
        commonPlacesContainer = findViewById(R.id.placeSearchCommonPlaces);
        contentContainer = findViewById(R.id.placeSearchContent);
        // Common-place mode swaps in its own hint; other modes keep the layout's hint.
        if ("common_place".equals(mode)) {
            searchInput.setHint(R.string.place_search_hint);
        }

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 0));
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 0));
        refreshContent();
    }

    /**
     * Rebuilds both containers from the store, so calling it again restores the start view after a
     * search.
     */
    public final void refreshContent() {
        // Common-place mode shows no chips or history, only a prompt to type a query.
        if ("common_place".equals(mode)) {
            commonScroll.setVisibility(View.GONE);
            contentContainer.removeAllViews();
            addStateView(R.drawable.ic_home_search,
                    getString(R.string.place_search_input_title),
                    getString(R.string.place_search_input_desc));
            return;
        }

        // Chips: home, company, then the common records (or the single legacy common place)
        ArrayList<?> records = store.commonRecords;
        ArrayList<LocationData> places = new ArrayList<>();
        LocationData home = store.home;
        if (home != null) {
            places.add(home);
        }
        LocationData company = store.company;
        if (company != null) {
            places.add(company);
        }
        // Records with no place are skipped. Example: home set, company unset, and records A and
        // an empty one give the chips home and A.
        for (int index = 0; index < records.size(); index++) {
            LocationData recordPlace = ((CommonPlaceRecord) records.get(index)).place;
            if (recordPlace != null) {
                places.add(recordPlace);
            }
        }
        // The legacy common place is shown only when there are no records, so it never appears
        // next to them.
        if (records.isEmpty()) {
            LocationData legacyCommon = store.legacyCommon;
            if (legacyCommon != null) {
                places.add(legacyCommon);
            }
        }
        List<LocationData> pinnedPlaces = Collections.unmodifiableList(places);
        commonPlacesContainer.removeAllViews();
        // With nothing pinned, the whole chip strip is hidden rather than left blank.
        if (pinnedPlaces.isEmpty()) {
            commonScroll.setVisibility(View.GONE);
        } else {
            commonScroll.setVisibility(View.VISIBLE);
            for (LocationData place : pinnedPlaces) {
                TextView chip = new TextView(this);
                // Each chip is 28dp tall with an 8dp end margin, at least 72dp wide, and cut to
                // one line with an ellipsis.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        getResources().getDimensionPixelSize(R.dimen.dp_28));
                params.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.dp_8));
                chip.setLayoutParams(params);
                chip.setBackgroundResource(R.drawable.place_common_chip_bg);
                chip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_place_pin_black, 0, 0, 0);
                chip.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp_4));
                chip.setEllipsize(TextUtils.TruncateAt.END);
                chip.setGravity(Gravity.CENTER);
                chip.setMaxLines(1);
                chip.setMinWidth(getResources().getDimensionPixelSize(R.dimen.dp_72));
                chip.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_8),
                        0,
                        getResources().getDimensionPixelSize(R.dimen.dp_10),
                        0);
                chip.setText(place.name);
                chip.setTextColor(ContextCompat.getColor(this, R.color.app_text_primary));
                chip.setTextSize(12f);
                chip.setOnClickListener(new PlaceClickListener(this, place, 1));
                commonPlacesContainer.addView(chip);
            }
        }

        contentContainer.removeAllViews();
        // History is read through a copy taken now.
        List<LocationData> recentPlaces = Collections.unmodifiableList(new ArrayList<>(store.history));
        boolean hasHistory = !recentPlaces.isEmpty();
        View header = LayoutInflater.from(this).inflate(R.layout.view_search_history_header, contentContainer, false);
        View clearButton = header.findViewById(R.id.searchHistoryClear);
        // The clear control appears and gets a listener only when there is history to clear.
        clearButton.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        if (hasHistory) {
            clearButton.setOnClickListener(new PlaceSearchClickListener(this, 0));
        }
        contentContainer.addView(header);

        // The header stays even when history is empty, followed by the empty-history view instead
        // of rows.
        if (recentPlaces.isEmpty()) {
            View empty = LayoutInflater.from(this).inflate(R.layout.view_search_history_empty, contentContainer, false);
            contentContainer.addView(empty);
            return;
        }

        for (LocationData recentPlace : recentPlaces) {
            addResultItem(recentPlace);
        }
    }

    /**
     * Lists the places matching the keyword, nearest first around the last known position when
     * there is one. The answer arrives at showPlaceResults. An empty keyword shows the recent and
     * pinned places again.
     */
    public final void searchPlaces(String keyword) {
        // keyword must be non-null, since isEmpty is called on it directly.
        if (keyword.isEmpty()) {
            refreshContent();
            return;
        }
        // here is null when no position is known; the query then runs with no bound and no
        // distance order.
        LatLonPoint here = LocationUtils.toLatLonPoint(LocationHelper.currentState(this).location);
        try {
            SdkInitializer.initPrivacy(this);
            PoiSearchV2.Query query = new PoiSearchV2.Query(keyword, "", LocationUtils.resolveCity(here));
            // Asks for a single page of at most 20 places.
            query.setPageSize(20);
            query.setPageNum(0);
            PoiSearchV2 search = new PoiSearchV2(getApplicationContext(), query);
            // With a known position, results are sorted by distance and limited to 50,000 metres
            // (50 km) around it.
            if (here != null) {
                query.setDistanceSort(true);
                search.setBound(new PoiSearchV2.SearchBound(here, 50000, true));
            }
            search.setOnPoiSearchListener(new PlacePoiListener(this, keyword));
            search.searchPOIAsyn();
        } catch (AMapException e) {
            showPlaceResults(keyword, Collections.emptyList());
        }
    }

    /** Shows the places found for the keyword, unless the box has moved on to other text. */
    public final void showPlaceResults(String keyword, List<LocationData> places) {
        // Drops late answers. The box is trimmed before comparing, so a result for "park" still
        // shows when the box holds "park " but not once it holds "parks"; a finishing activity
        // also gets nothing.
        if (isFinishing() || !keyword.equals(searchInput.getText().toString().trim())) {
            return;
        }
        // Results hide the chips and replace the history list entirely.
        commonScroll.setVisibility(View.GONE);
        contentContainer.removeAllViews();
        if (places.isEmpty()) {
            addStateView(R.drawable.ic_home_search,
                    getString(R.string.place_search_empty_title),
                    getString(R.string.place_search_empty_desc));
            return;
        }
        for (LocationData place : places) {
            addResultItem(place);
        }
    }

    /**
     * Dispatches on mode: common-place mode saves into a record or slot and closes; origin mode
     * sets the unsaved route origin; every other mode sets the destination.
     */
    public final void selectPlace(LocationData place) {
        if ("common_place".equals(mode)) {
            // A record id replaces the record with that id in place, or appends a new one if none
            // matches, then saves the list and notifies listeners.
            if (!TextUtils.isEmpty(commonRecordId)) {
                String recordId = commonRecordId;
                List<CommonPlaceRecord> records = store.commonRecords;
                boolean replaced = false;
                for (int i = 0; i < records.size(); i++) {
                    if (records.get(i).id.equals(recordId)) {
                        records.set(i, new CommonPlaceRecord(recordId, place));
                        replaced = true;
                        break;
                    }
                }
                if (!replaced) {
                    records.add(new CommonPlaceRecord(recordId, place));
                }
                store.saveCommonRecords();
                store.notifyListeners();
            } else if (slot != null) {
                List<CommonPlaceRecord> records = store.commonRecords;
                if (slot == PlaceSlot.HOME) {
                    store.home = place;
                    store.savePlace("home_place", place);
                } else if (slot == PlaceSlot.COMPANY) {
                    store.company = place;
                    store.savePlace("company_place", place);
                } else {
                    if (records.isEmpty()) {
                        records.add(new CommonPlaceRecord(store.newRecordId(), place));
                    } else {
                        CommonPlaceRecord first = records.get(0);
                        records.set(0, new CommonPlaceRecord(first.id, place));
                    }
                    store.saveCommonRecords();
                    store.notifyListeners();
                }
            }
            // Both common-place paths end here with a confirmation naming the place, then close;
            // if neither a record id nor a slot was given, nothing is stored but the toast still
            // shows.
            Toast.makeText(this,
                    getString(R.string.place_search_selected_format, place.name),
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Origin mode hands the route origin to the open route plan, unsaved, and records it in
        // history. The destination is left unchanged.
        if ("route_plan_origin".equals(mode)) {
            store.routeOrigin = place;
            store.addToHistory(place);
            finish();
            return;
        }

        // The destination and history are updated before either exit below.
        store.setDestination(place);
        store.addToHistory(place);
        // Destination mode just returns to the screen that opened it; any other mode opens the
        // plan screen and then closes this one.
        if ("route_plan_destination".equals(mode)) {
            finish();
            return;
        }

        startActivity(new Intent(this, NavigationPlanActivity.class));
        finish();
    }
}

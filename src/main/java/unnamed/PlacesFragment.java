/*
 * Builds the navigation tab's list of fixed places from the shared PlaceStore. onResume reloads
 * the store and rebuilds the rows. The fragment also registers itself with the store so that
 * changes to the common places redraw the rows while the view exists. Each row's click goes to a
 * MultiActionClickListener that carries either a slot or a record.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrizo.project.ui.navigation.CommonPlacesActivity;
import com.fenrizo.project.ui.navigation.PlaceSearchActivity;
import com.fenrizo.txbus.R;

/**
 * Navigation tab: the destination search, then home, company and the common places, each one tap
 * from a bus plan; the entry to managing the common places.
 */
public class PlacesFragment extends BaseFragment {
    /**
     * The shared singleton, so places picked on other screens show up here after a reload.
     */
    public final PlaceStore store = PlaceStore.INSTANCE;
    public LinearLayout placesList;
    /** Redraws the rows when the common places change while the tab is showing. */
    private final Runnable storeListener = this::refreshPlaces;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_places, container, false);
        applyWindowInsets(root, false, true, false, false);
        placesList = root.findViewById(R.id.placesList);
        root.findViewById(R.id.placesSearchEntry).setOnClickListener(
                v -> startActivity(new Intent(requireContext(), PlaceSearchActivity.class)));
        root.findViewById(R.id.placesManage).setOnClickListener(
                v -> startActivity(new Intent(requireContext(), CommonPlacesActivity.class)));
        // The listener is added here and removed in onDestroyView, so it only lives as long as
        // placesList does.
        store.listeners.add(storeListener);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Removed before the view goes, so a later store change cannot redraw a detached list.
        store.listeners.remove(storeListener);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Places are picked on other screens, so the rows are rebuilt on every return.
        store.load(requireContext());
        refreshPlaces();
    }

    /** Home and company, then each record; with no records, the one common slot to fill. */
    public final void refreshPlaces() {
        // Old rows are cleared first, because onResume and the store listener can both call this
        // repeatedly.
        placesList.removeAllViews();
        addRow(PlaceSlot.HOME, store.home, R.drawable.navigation_common_home, R.string.common_places_home_empty);
        addRow(PlaceSlot.COMPANY, store.company, R.drawable.navigation_common_company, R.string.common_places_company_empty);
        // Example: with no records, the third row shows the legacy common place, or the empty text
        // when that is null as well. With two records, there are two record rows and no slot row.
        if (store.commonRecords.isEmpty()) {
            addRow(PlaceSlot.COMMON, store.getSlotPlace(PlaceSlot.COMMON), R.drawable.common_place_general, R.string.common_places_common_empty);
        }
        for (CommonPlaceRecord record : store.commonRecords) {
            addRow(record, record.place, R.drawable.common_place_general, R.string.common_places_common_empty);
        }
    }

    private void addRow(Object payload, LocationData place, int iconRes, int emptyRes) {
        // The row is inflated against placesList for its layout parameters but not attached until
        // the end.
        View row = LayoutInflater.from(requireContext()).inflate(R.layout.item_common_place, placesList, false);
        ((ImageView) row.findViewById(R.id.commonPlaceIcon)).setImageResource(iconRes);
        TextView title = row.findViewById(R.id.commonPlaceTitle);
        // An unset place shows the empty prompt in the secondary text colour.
        if (place == null) {
            title.setText(emptyRes);
        } else {
            title.setText(place.name);
        }
        title.setTextColor(ContextCompat.getColor(requireContext(),
                place == null ? R.color.app_text_secondary : R.color.app_text_primary));
        // The select control is hidden because these rows only open a place.
        row.findViewById(R.id.commonPlaceSelect).setVisibility(View.GONE);
        // 6 carries a slot, 7 a record.
        row.findViewById(R.id.commonPlaceContent).setOnClickListener(
                new MultiActionClickListener(payload instanceof PlaceSlot ? 6 : 7, this, payload));
        placesList.addView(row);
    }
}

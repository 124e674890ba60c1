/*
 * Handles two kinds of click, chosen by the type passed at construction. Type 0 toggles whether a
 * bus line is a favorite in the activity's repository and updates a label to match. Any other type
 * handles a home-screen quick action, either opening one of four activities or showing a toast.
 * The owner, data and extra objects are cast to different classes in each branch, so the caller
 * must pair each type with matching objects.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrizo.project.ui.route.BusInfoActivity;
import com.fenrizo.project.ui.route.MyRoutesActivity;
import com.fenrizo.project.ui.route.RoutePlanActivity;
import com.fenrizo.project.ui.search.NearbyStationsActivity;
import com.fenrizo.txbus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * 0 selects the favorite toggle and any other value the quick-action branch; a mismatched
     * owner, data or extra fails with ClassCastException on click.
     */
    public final int type;
    public final Object owner;
    public final Object data;
    public final Object extra;

    public ActionClickListener(int type, Object owner, Object data, Object extra) {
        this.type = type;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        boolean added;
        switch (type) {
            case 0:
                BusInfoActivity busInfoActivity = (BusInfoActivity) owner;
                BusLineInfo busLine = (BusLineInfo) data;
                TextView textView = (TextView) extra;
                TransitRepository repository = busInfoActivity.repository;
                String id = busLine.id;
                String name = busLine.lineName;
                String detail = busLine.directionText;
                // The stops are copied into a new list before wrapping, so the stored favorite
                // keeps this snapshot even if busLine.stops changes later.
                List entries = Collections.unmodifiableList(new ArrayList(busLine.stops));
                Map favoriteLines = repository.favoriteLines;
                HashSet favoriteIds = repository.favoriteIds;
                // Toggle the favorite state of the line.
                if (favoriteIds.contains(id)) {
                    favoriteIds.remove(id);
                    favoriteLines.remove(id);
                    // Both favoriteIds and favoriteLines are changed before saving, so the saved
                    // state holds the id set and the line map in step.
                    repository.saveFavorites();
                    added = false;
                } else {
                    favoriteIds.add(id);
                    favoriteLines.put(id, new BusLineInfo(id, name, detail, entries, true));
                    repository.saveFavorites();
                    added = true;
                }
                // The label shows the new state, while the content description names the action
                // the next click would take, remove after adding and add after removing.
                textView.setText(added ? R.string.route_favorite_on : R.string.route_favorite_off);
                textView.setContentDescription(busInfoActivity.getString(added ? R.string.route_favorite_remove : R.string.route_favorite_add));
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) owner;
                QuickAction quickAction = (QuickAction) data;
                String label = (String) extra;
                int actionId = quickAction.id;
                if (actionId == R.id.homeQuickStation) {
                    // requireContext throws if the fragment is not attached, so these intents are
                    // only built while it is.
                    homeFragment.startActivity(new Intent(homeFragment.requireContext(), NearbyStationsActivity.class));
                    return;
                } else if (actionId == R.id.homeQuickRoute) {
                    homeFragment.startActivity(new Intent(homeFragment.requireContext(), RoutePlanActivity.class));
                    return;
                } else if (actionId == R.id.homeQuickLines) {
                    homeFragment.startActivity(new Intent(homeFragment.requireContext(), MyRoutesActivity.class));
                    return;
                } else if (actionId == R.id.homeQuickBusInfo) {
                    homeFragment.startActivity(new Intent(homeFragment.requireContext(), BusInfoActivity.class));
                    return;
                } else {
                    // Any other id only shows a toast built from label.
                    Toast.makeText(homeFragment.requireContext(), homeFragment.getString(R.string.home_feature_pending_format, label), Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}

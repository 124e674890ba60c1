/*
 * Serves as one click handler for many screens. The integer type fixed at construction picks the
 * action, and owner and payload are cast to the classes that action expects. Most branches start
 * an activity with extras taken from the payload, or update selection state and redraw. The slot
 * and record branches share one pattern. In edit mode a click toggles membership in a selection
 * set. Otherwise a stored place with a non-empty address becomes the destination and is added to
 * history before the navigation plan opens, and an unset place opens place search in common-place
 * mode.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenrizo.project.ui.navigation.CommonPlacesActivity;
import com.fenrizo.project.ui.navigation.NavigationPlanActivity;
import com.fenrizo.project.ui.navigation.PlaceSearchActivity;
import com.fenrizo.project.ui.nearby.NearbyPlaceDetailActivity;
import com.fenrizo.project.ui.nearby.NearbyRankingActivity;
import com.fenrizo.project.ui.route.BusInfoActivity;
import com.fenrizo.project.ui.route.MyRoutesActivity;
import com.fenrizo.project.ui.route.RouteDetailActivity;
import com.fenrizo.project.ui.search.SearchDestinationActivity;
import com.fenrizo.txbus.R;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. If type does not match the runtime classes of owner and
     * payload, the failure is a ClassCastException at click time, not at construction.
     */
    public final int type;
    public final Object owner;
    public final Object payload;

    public MultiActionClickListener(int type, Object owner, Object payload) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Always builds a type 15 listener, which onClick handles in its default branch. The TextView
     * argument is not stored.
     */
    public MultiActionClickListener(CityChangeListener cityChangeListener, TransitRoute route, TextView textView) {
        this.type = 15;
        this.owner = cityChangeListener;
        this.payload = route;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Object payload = this.payload;
        Object owner = this.owner;
        // Any type outside 0 to 14, including 15, falls to the default branch.
        switch (type) {
            case 0:
                Context context = (BusInfoActivity) owner;
                BusLineInfo lineInfo = (BusLineInfo) payload;
                // Opens line detail by the line name only, with empty station name and label and
                // NaN coordinates. Type 12 passes real destination values instead.
                context.startActivity(RouteDetailActivity.buildIntent(context, lineInfo.lineName, "", "", Double.NaN, Double.NaN));
                return;
            case 1:
                CommonPlacesActivity slotActivity = (CommonPlacesActivity) owner;
                PlaceStore store = slotActivity.store;
                PlaceSlot slot = (PlaceSlot) payload;
                // In edit mode a click only toggles: a selected slot is removed, an unselected one
                // is added, and refreshList redraws after either change.
                if (slotActivity.editMode) {
                    Set set = slotActivity.selectedSlots;
                    if (set.contains(slot)) {
                        set.remove(slot);
                    } else {
                        set.add(slot);
                    }
                    slotActivity.refreshList();
                } else {
                    // A slot with no place, or with an empty address, counts as unset. The click
                    // then opens search and passes the slot by its enum name under extra_slot.
                    LocationData slotPlace = store.getSlotPlace(slot);
                    if (slotPlace != null && !TextUtils.isEmpty(slotPlace.address)) {
                        // The navigation plan intent carries no extras. The chosen place is only
                        // written to the store, first as the destination and then into history.
                        store.setDestination(slotPlace);
                        store.addToHistory(slotPlace);
                        slotActivity.startActivity(new Intent(slotActivity, NavigationPlanActivity.class));
                    } else {
                        Intent slotIntent = new Intent(slotActivity, PlaceSearchActivity.class);
                        slotIntent.putExtra("extra_mode", "common_place");
                        slotIntent.putExtra("extra_slot", slot.name());
                        slotActivity.startActivity(slotIntent);
                    }
                }
                return;
            case 2:
                CommonPlacesActivity recordActivity = (CommonPlacesActivity) owner;
                PlaceStore recordStore = recordActivity.store;
                // Records are handled by their string id. Selection and lookup use the id, while
                // the slot branch stores the slot value itself.
                String recordId = ((CommonPlaceRecord) payload).id;
                if (recordActivity.editMode) {
                    HashSet hashSet = recordActivity.selectedRecordIds;
                    if (hashSet.contains(recordId)) {
                        hashSet.remove(recordId);
                    } else {
                        hashSet.add(recordId);
                    }
                    recordActivity.refreshList();
                } else {
                    LocationData recordPlace = recordStore.findByRecordId(recordId);
                    if (recordPlace != null && !TextUtils.isEmpty(recordPlace.address)) {
                        recordStore.setDestination(recordPlace);
                        recordStore.addToHistory(recordPlace);
                        recordActivity.startActivity(new Intent(recordActivity, NavigationPlanActivity.class));
                    } else {
                        // An unset record opens search with its id under extra_common_record_id
                        // instead of extra_slot.
                        Intent recordIntent = new Intent(recordActivity, PlaceSearchActivity.class);
                        recordIntent.putExtra("extra_mode", "common_place");
                        recordIntent.putExtra("extra_common_record_id", recordId);
                        recordActivity.startActivity(recordIntent);
                    }
                }
                return;
            case 3:
                Dialog dialog = (Dialog) owner;
                BusSearchCallback busSearchCallback = (BusSearchCallback) payload;
                // The dialog is dismissed first, so it closes even when no callback was given.
                dialog.dismiss();
                if (busSearchCallback != null) {
                    AuthorizationHelper authManager = (AuthorizationHelper) busSearchCallback.owner;
                    Activity activity = (Activity) busSearchCallback.extra;
                    AuthorizationTarget authListener = (AuthorizationTarget) busSearchCallback.listener;
                    // getClass makes a null owner fail here with NullPointerException. The helper
                    // methods used below are called statically.
                    authManager.getClass();
                    AuthorizationRequest authRequest = new AuthorizationRequest(3, 1, "YOUR_APP_ID");
                    // If canRequest is true, the request runs with a fresh AtomicBoolean(false)
                    // and two outcomes built with flags 1 and 0. Otherwise fallback is called with
                    // no request.
                    if (AuthorizationHelper.canRequest(activity, authRequest, null)) {
                        AuthorizationStep outcome = new AuthorizationStep(activity, authListener, 0);
                        AuthorizationHelper.request(activity, authRequest, new AuthorizationCallback(new AtomicBoolean(false), new AuthorizationStep(activity, authListener, 1), outcome));
                        return;
                    } else {
                        AuthorizationHelper.fallback(activity, authListener);
                        return;
                    }
                }
                return;
            // onConfirm runs before dismiss, so the listener is called while the dialog is still
            // showing.
            case 4:
                ((ConfirmListener) owner).onConfirm();
                ((Dialog) payload).dismiss();
                return;
            case 5:
                Context routesContext = (MyRoutesActivity) owner;
                TransitRoute route = (TransitRoute) payload;
                // Passes only the route id as an explicit extra, while types 0, 12 and 14 build
                // their intents through RouteDetailActivity.buildIntent.
                String routeId = route.id;
                Intent routeIntent = new Intent(routesContext, RouteDetailActivity.class);
                routeIntent.putExtra("extra_route_id", routeId);
                routesContext.startActivity(routeIntent);
                return;
            // Same resolve-or-search flow as type 1 but with no edit-mode toggle, so a click in
            // the fragment always navigates or searches.
            case 6:
                PlacesFragment placesFragment = (PlacesFragment) owner;
                PlaceSlot fragmentSlot = (PlaceSlot) payload;
                PlaceStore fragmentStore = placesFragment.store;
                LocationData fragmentPlace = fragmentStore.getSlotPlace(fragmentSlot);
                if (fragmentPlace != null && !TextUtils.isEmpty(fragmentPlace.address)) {
                    fragmentStore.setDestination(fragmentPlace);
                    fragmentStore.addToHistory(fragmentPlace);
                    // requireContext throws if the fragment is not attached, so a click arriving
                    // after detach fails instead of starting an activity.
                    Context navContext = placesFragment.requireContext();
                    placesFragment.startActivity(new Intent(navContext, NavigationPlanActivity.class));
                } else {
                    Context searchContext = placesFragment.requireContext();
                    Intent fragmentSlotIntent = new Intent(searchContext, PlaceSearchActivity.class);
                    fragmentSlotIntent.putExtra("extra_mode", "common_place");
                    fragmentSlotIntent.putExtra("extra_slot", fragmentSlot.name());
                    placesFragment.startActivity(fragmentSlotIntent);
                }
                return;
            // Fragment counterpart of type 2, also with no edit mode.
            case 7:
                PlacesFragment recordFragment = (PlacesFragment) owner;
                String fragmentRecordId = ((CommonPlaceRecord) payload).id;
                PlaceStore recordFragmentStore = recordFragment.store;
                LocationData recordFragmentPlace = recordFragmentStore.findByRecordId(fragmentRecordId);
                if (recordFragmentPlace != null && !TextUtils.isEmpty(recordFragmentPlace.address)) {
                    recordFragmentStore.setDestination(recordFragmentPlace);
                    recordFragmentStore.addToHistory(recordFragmentPlace);
                    Context recordNavContext = recordFragment.requireContext();
                    recordFragment.startActivity(new Intent(recordNavContext, NavigationPlanActivity.class));
                } else {
                    Context recordSearchContext = recordFragment.requireContext();
                    Intent recordFragmentIntent = new Intent(recordSearchContext, PlaceSearchActivity.class);
                    recordFragmentIntent.putExtra("extra_mode", "common_place");
                    recordFragmentIntent.putExtra("extra_common_record_id", fragmentRecordId);
                    recordFragment.startActivity(recordFragmentIntent);
                }
                return;
            case 8:
                // The route is stored on the activity before highlightSelectedScheme runs.
                NavigationPlanActivity navigationPlanActivity = (NavigationPlanActivity) owner;
                navigationPlanActivity.selectedScheme = (TransitRoute) payload;
                navigationPlanActivity.highlightSelectedScheme();
                return;
            case 9:
                NearbyFragment nearbyFragment = (NearbyFragment) owner;
                NearbyCategory category = (NearbyCategory) payload;
                Context categoryContext = nearbyFragment.requireContext();
                Intent rankingIntent = new Intent(categoryContext, NearbyRankingActivity.class);
                // The category is passed by its enum name under extra_category.
                rankingIntent.putExtra("extra_category", category.name());
                nearbyFragment.startActivity(rankingIntent);
                return;
            case 10:
                NearbyFragment itemFragment = (NearbyFragment) owner;
                NearbyItem item = (NearbyItem) payload;
                Context itemContext = itemFragment.requireContext();
                String placeId = item.id;
                Intent detailIntent = new Intent(itemContext, NearbyPlaceDetailActivity.class);
                detailIntent.putExtra("extra_place_id", placeId);
                itemFragment.startActivity(detailIntent);
                return;
            // Builds the same detail intent as type 10, but from an activity context instead of a
            // fragment.
            case 11:
                Context rankingContext = (NearbyRankingActivity) owner;
                NearbyItem rankedItem = (NearbyItem) payload;
                String rankedPlaceId = rankedItem.id;
                Intent rankedDetailIntent = new Intent(rankingContext, NearbyPlaceDetailActivity.class);
                rankedDetailIntent.putExtra("extra_place_id", rankedPlaceId);
                rankingContext.startActivity(rankedDetailIntent);
                return;
            case 12:
                SearchDestinationActivity searchActivity = (SearchDestinationActivity) owner;
                String destinationRouteId = (String) payload;
                PoiItem poiItem = searchActivity.destination;
                String poiName = poiItem.name;
                String poiLabel = poiItem.tag;
                // When the POI has no tag, the label is chosen by type. Type 1 takes the subway
                // station string, and any other type takes the bus station string. A POI with an
                // empty tag and type 2 gets the bus label.
                if (TextUtils.isEmpty(poiLabel)) {
                    poiLabel = poiItem.type == 1 ? searchActivity.getString(R.string.nearby_station_subway_tag) : searchActivity.getString(R.string.nearby_station_bus_tag);
                }
                PoiItem currentPoi = searchActivity.destination;
                double latitude = currentPoi.latitude;
                double longitude = currentPoi.longitude;
                searchActivity.startActivity(RouteDetailActivity.buildIntent(searchActivity, destinationRouteId, poiName, poiLabel, latitude, longitude));
                return;
            case 13:
                ((PoiClickHandler) owner).onPoiClick((PoiItem) payload);
                return;
            case 14:
                // Same route-detail call as type 0, with an empty name and label and NaN
                // coordinates, but started from the callback's stored context with a route id
                // string.
                SearchCallback searchCallback = (SearchCallback) owner;
                String stationRouteId = (String) payload;
                Context stationContext = searchCallback.context;
                stationContext.startActivity(RouteDetailActivity.buildIntent(stationContext, stationRouteId, "", "", Double.NaN, Double.NaN));
                return;
            default:
                // Toggles the route's favorite flag by id through the activity's route manager,
                // then renders the routes again. The CityChangeListener only supplies the
                // activity, through its host field.
                CityChangeListener cityChangeListener = (CityChangeListener) owner;
                TransitRoute selectedRoute = (TransitRoute) payload;
                MyRoutesActivity myRoutesActivity = (MyRoutesActivity) cityChangeListener.host;
                myRoutesActivity.routeManager.toggleFavorite(selectedRoute.id);
                myRoutesActivity.renderRoutes();
                return;
        }
    }
}

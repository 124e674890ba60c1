/*
 * Resolves an origin and destination, shows them, and fills the scheme container with a loading
 * message while a bus route search runs. onCreate either searches at once or first asks
 * LocationHelper for a fresh fix through a NavigationPlanCallback. searchRoutes checks both
 * endpoints' coordinates, builds an AMap bus query with a city taken from a fallback chain, and
 * sends the answer through BusRouteSearchListener to the repository and callback; a failed or
 * skipped search posts an empty station result with a message instead. schemes and schemeViews are
 * parallel lists that highlightSelectedScheme walks to mark the chosen card.
 */
package com.fenrizo.project.ui.navigation;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.fenrizo.txbus.R;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.BusRouteSearchListener;
import unnamed.LocationData;
import unnamed.LocationHelper;
import unnamed.LocationUtils;
import unnamed.NavigationPlanCallback;
import unnamed.NavigationPlanClickListener;
import unnamed.PlaceStore;
import unnamed.SdkInitializer;
import unnamed.StringHelper;
import unnamed.TransitRepository;
import unnamed.TransitRoute;

/**
 * Shows bus route schemes from the cached location (or, when the route plan started it, from the
 * origin picked there) to the stored destination, searched with AMap RouteSearch.
 */
public class NavigationPlanActivity extends BaseActivity {
    /**
     * Shared singletons: the store supplies the endpoints and the repository receives route
     * results.
     */
    public final PlaceStore store = PlaceStore.INSTANCE;
    public final TransitRepository repository = TransitRepository.INSTANCE;
    public final LocationHelper loader = new LocationHelper();
    /**
     * Index-aligned with schemes: the view at index i is the card for the route at index i, which
     * highlightSelectedScheme relies on.
     */
    public final ArrayList<View> schemeViews = new ArrayList<>();
    public final ArrayList<TransitRoute> schemes = new ArrayList<>();
    public LinearLayout schemesContainer;
    public TextView originView;
    public TextView destinationView;
    public LocationData origin;
    public LocationData destination;
    public TransitRoute selectedScheme;

    @Override
    public final boolean isEdgeToEdge() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store.load(this);
        setContentView(R.layout.activity_navigation_plan);
        applyWindowInsets(findViewById(R.id.navigationPlanRoot), true, true, true, false);

        // The picked origin is used only when the route plan set the extra; otherwise the cached
        // location is taken.
        LocationData picked = getIntent().getBooleanExtra("extra_from_route_plan", false) ? store.routeOrigin : null;
        origin = picked != null ? picked : (LocationData) LocationHelper.currentState(this).location;
        destination = store.destination;
        // With no stored destination, a placeholder takes its place; its name prompts for one and
        // its coordinates are NaN, so showEndpoints still has a name to show.
        if (destination == null) {
            destination = new LocationData("missing_destination",
                    getString(R.string.route_plan_destination_hint),
                    "",
                    getString(R.string.route_plan_select_destination),
                    "destination",
                    Double.NaN,
                    Double.NaN);
        }

        schemesContainer = findViewById(R.id.navigationPlanSchemes);
        originView = findViewById(R.id.navigationPlanOrigin);
        destinationView = findViewById(R.id.navigationPlanDestination);
        findViewById(R.id.navigationPlanBack).setOnClickListener(new NavigationPlanClickListener(this, 0));
        findViewById(R.id.navigationPlanSwap).setOnClickListener(new NavigationPlanClickListener(this, 1));

        showEndpoints();
        // Starts from an empty container holding only the loading message; searchRoutes repeats
        // this so each search also begins clean.
        schemesContainer.removeAllViews();
        schemeViews.clear();
        addMessageView(getString(R.string.navigation_plan_loading));

        // A picked origin, or any state other than 1, searches at once. State 1 first asks the
        // loader for a fresh location and reports to the callback.
        if (picked != null || LocationHelper.currentState(this).status != 1) {
            searchRoutes();
            return;
        }

        // This path starts no search itself; the loading message stays up while the location
        // request runs.
        loader.requestLocation(this, new NavigationPlanCallback(this));
    }

    public final void searchRoutes() {
        schemesContainer.removeAllViews();
        schemeViews.clear();
        addMessageView(getString(R.string.navigation_plan_loading));
        LocationData origin = this.origin;
        LocationData destination = this.destination;
        NavigationPlanCallback callback = new NavigationPlanCallback(this);
        TransitRepository repository = this.repository;
        // Favorites are loaded into the repository before each search, whether or not it goes
        // ahead.
        repository.loadFavorites(this);
        // Both endpoints must be present and pass isValidCoordinate; otherwise the search is
        // skipped and an error result is posted below.
        if (origin != null && LocationUtils.isValidCoordinate(origin.latitude, origin.longitude)
                && destination != null && LocationUtils.isValidCoordinate(destination.latitude, destination.longitude)) {
            try {
                // Runs before RouteSearch is built, since that constructor can throw the
                // AMapException caught below.
                SdkInitializer.initPrivacy(this);
                RouteSearch search = new RouteSearch(getApplicationContext());
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                        new LatLonPoint(origin.latitude, origin.longitude),
                        new LatLonPoint(destination.latitude, destination.longitude));
                // City lookup: origin, then destination, then the current city, then the fallback city
                String city = LocationUtils.normalizeCity(LocationUtils.cityOf(origin));
                if (TextUtils.isEmpty(city)) {
                    city = LocationUtils.normalizeCity(LocationUtils.cityOf(destination));
                    if (TextUtils.isEmpty(city)) {
                        // Example: if neither origin nor destination gives a city and currentCity
                        // is empty, fallbackCity is used; if that is empty too, the query goes out
                        // with an empty city.
                        city = "";
                        String currentCity = LocationUtils.currentCity;
                        if (TextUtils.isEmpty(currentCity)) {
                            currentCity = "";
                        }
                        if (TextUtils.isEmpty(currentCity)) {
                            currentCity = LocationUtils.fallbackCity;
                            if (!TextUtils.isEmpty(currentCity)) {
                                city = currentCity;
                            }
                        } else {
                            city = currentCity;
                        }
                    }
                }
                // Mode 4: comfortable bus route, no night buses
                RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, 4, city, 0);
                // Asks for the full result details rather than the basic set.
                query.setExtensions("all");
                // The listener also gets the resolved city, alongside the repository and callback
                // that receive the answer.
                search.setRouteSearchListener(new BusRouteSearchListener(repository, callback, city));
                // Asynchronous: the method returns with the loading message still shown, and the
                // listener handles the reply.
                search.calculateBusRouteAsyn(query);
                return;
            } catch (AMapException | RuntimeException e) {
                Log.w("TransitRepository", "amap route failed preference=".concat("COMFORTABLE"), e);
                repository.postEmptyStationResult(callback, "\u9ad8\u5fb7\u8def\u7ebf\u89c4\u5212\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u3001Key \u6743\u9650\u6216\u914d\u989d");
                return;
            }
        }
        // Logs both endpoints in formatLocationKey form to show why no search was made.
        Log.w("TransitRepository",
                StringHelper.builderOf("skip amap route preference=", "COMFORTABLE", ", keyConfigured=true, origin=")
                        .append(TransitRepository.formatLocationKey(origin))
                        .append(", destination=").append(TransitRepository.formatLocationKey(destination)).toString());
        repository.postEmptyStationResult(callback, "\u65e0\u6cd5\u89c4\u5212\u8def\u7ebf\uff1a\u9ad8\u5fb7 Key \u672a\u914d\u7f6e\u6216\u8d77\u7ec8\u70b9\u5750\u6807\u65e0\u6548");
    }

    public final void showEndpoints() {
        originView.setText(origin.name);
        destinationView.setText(destination.name);
    }

    /**
     * Adds a centred, secondary-coloured 13sp message to the container with 80dp top and 16dp side
     * padding; at a density of 2.0 that is 160px and 32px.
     */
    public final void addMessageView(String message) {
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(message);
        view.setTextColor(ContextCompat.getColor(this, R.color.app_text_secondary));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        int top = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                80f,
                getResources().getDisplayMetrics()));
        int sideMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                16f,
                getResources().getDisplayMetrics()));
        view.setPadding(sideMargin, top, sideMargin, 0);
        schemesContainer.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Example: with three schemes and the second one selected, card 1 gets the selected background
     * and cards 0 and 2 the plain one.
     */
    public final void highlightSelectedScheme() {
        for (int index = 0; index < schemeViews.size(); index++) {
            View view = schemeViews.get(index);
            // indexOf runs once per card and compares by equals; a null or unknown selection gives
            // -1, so no card matches.
            int backgroundRes = index == schemes.indexOf(selectedScheme)
                    ? R.drawable.navigation_plan_card_selected_bg
                    : R.drawable.navigation_plan_card_bg;
            view.setBackgroundResource(backgroundRes);
        }
    }
}

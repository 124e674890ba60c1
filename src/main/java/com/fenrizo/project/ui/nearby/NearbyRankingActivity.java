/*
 * Lists the ranked places of one nearby category under a header image chosen for that category.
 * onCreate resolves the category from the intent and draws cached or mock places at once. It then
 * starts a nearby search from the last known location and a separate location request, each with
 * its own NearbyRankingCallback. renderPlaces clears and rebuilds the whole list on every call, so
 * a later call replaces the earlier rows. The category, list container, source view and current
 * location are all assigned in onCreate before either request starts.
 */
package com.fenrizo.project.ui.nearby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrizo.txbus.R;

import java.util.List;

import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.LocationHelper;
import unnamed.MultiActionClickListener;
import unnamed.NearbyCategory;
import unnamed.LocationData;
import unnamed.NearbyItem;
import unnamed.NearbyPoiSearcher;
import unnamed.NearbyRankingCallback;
import unnamed.ViewBinder;

public class NearbyRankingActivity extends BaseActivity {
    /**
     * Intent extra holding the enum constant name of the category. A missing or unknown name falls
     * back to HOTEL.
     */
    private static final String EXTRA_CATEGORY = "extra_category";

    public LinearLayout listContainer;
    public NearbyCategory category;
    /**
     * Last known location, read from the helper's current state at startup and passed to the first
     * search.
     */
    public LocationData currentLocation;
    /**
     * Source/status line. onCreate sets it to the loading text before any results are shown.
     */
    public TextView sourceView;

    public final NearbyPoiSearcher repository = NearbyPoiSearcher.instance;
    public final LocationHelper locationHelper = new LocationHelper();

    @Override
    public final boolean isEdgeToEdge() {
        return true;
    }

    /**
     * Removes all rows and adds one row per item in list order. An empty list instead gets a
     * single empty-state view with a category icon. Because old rows are removed first, the method
     * can be called again with new results.
     */
    public final void renderPlaces(List<NearbyItem> items) {
        this.listContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        if (items.isEmpty()) {
            View emptyView = inflater.inflate(R.layout.view_search_state, this.listContainer, false);
            ImageView iconView = emptyView.findViewById(R.id.searchStateIcon);
            // The empty-state icon follows the category; HOTEL and any other value use the hotel
            // icon.
            iconView.setImageResource(
                    category == NearbyCategory.FOOD ? R.drawable.ic_nearby_food : category == NearbyCategory.SCENIC ? R.drawable.ic_nearby_scenic : R.drawable.ic_nearby_hotel);
            ((TextView) emptyView.findViewById(R.id.searchStateTitle)).setText(R.string.nearby_empty_title);
            ((TextView) emptyView.findViewById(R.id.searchStateDesc)).setText(R.string.nearby_empty_desc);
            this.listContainer.addView(emptyView);
            return;
        }
        for (NearbyItem item : items) {
            View itemView = inflater.inflate(R.layout.item_nearby_ranking_place, this.listContainer, false);
            // Each row's click listener captures its own item, so a tap acts on that row's place.
            itemView.setOnClickListener(new MultiActionClickListener(11, this, item));

            ((ImageView) itemView.findViewById(R.id.nearbyRankingTopBadge)).setImageResource(
                    item.rank == 1 ? R.drawable.nearby_rank_01 : item.rank == 2 ? R.drawable.nearby_rank_02 : item.rank == 3 ? R.drawable.nearby_rank_03 : R.drawable.nearby_rank_04);
            ((TextView) itemView.findViewById(R.id.nearbyRankingName)).setText(item.name);
            ((TextView) itemView.findViewById(R.id.nearbyRankingSubtitle)).setText(item.subtitle);
            ((TextView) itemView.findViewById(R.id.nearbyRankingOpenTime)).setText(item.openTime);

            TextView costView = itemView.findViewById(R.id.nearbyRankingCost);
            String costText = item.cost;
            // A cost starting with "约" is shown with a yen sign instead. Example: "约80" becomes
            // "¥80". A bare "约" is left unchanged because the length must exceed 1.
            if (costText.startsWith("约") && costText.length() > 1) {
                costText = "¥" + costText.substring(1);
            }
            costView.setText(costText);

            ((TextView) itemView.findViewById(R.id.nearbyRankingAddress)).setText(item.address);
            ((TextView) itemView.findViewById(R.id.nearbyRankingDistance)).setText(item.distance);
            // Ranking rows show the rating through the binder's rating layout, not the star text
            // built on the detail screen.
            ViewBinder.bindRating(
                    (LinearLayout) itemView.findViewById(R.id.nearbyRankingRating),
                    item.rating
            );
            ViewBinder.bindPlaceImage(
                    (FrameLayout) itemView.findViewById(R.id.nearbyRankingImage),
                    (ImageView) itemView.findViewById(R.id.nearbyRankingIcon),
                    item
            );
            this.listContainer.addView(itemView);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_ranking);
        applyWindowInsets(findViewById(R.id.nearbyRankingRoot), true, false, true, false);

        String rawCategory = getIntent().getStringExtra(EXTRA_CATEGORY);
        // HOTEL is the default. valueOf throws on unknown names; that exception is swallowed, so
        // the default remains.
        NearbyCategory category = NearbyCategory.HOTEL;
        if (rawCategory != null) {
            try {
                category = NearbyCategory.valueOf(rawCategory);
            } catch (IllegalArgumentException ignored) {
            }
        }
        this.category = category;
        this.listContainer = findViewById(R.id.nearbyRankingList);
        this.sourceView = findViewById(R.id.nearbyRankingSource);
        findViewById(R.id.nearbyRankingBack).setOnClickListener(new BackClickListener(8, this));

        ImageView headerImage = findViewById(R.id.nearbyRankingHeaderImage);
        headerImage.setImageResource(
                category == NearbyCategory.FOOD ? R.drawable.nearby_ranking_food_header : category == NearbyCategory.SCENIC ? R.drawable.nearby_ranking_scenic_header : R.drawable.nearby_ranking_hotel_header);
        this.sourceView.setText(R.string.nearby_loading);

        NearbyCategory nearbyCategory = this.category;
        // Shows what the searcher already cached for this category so the list is filled before
        // any search returns. A missing or empty cache entry falls back to mock places.
        List<NearbyItem> cachedItems = (List<NearbyItem>) this.repository.cache.get(nearbyCategory);
        if (cachedItems == null || cachedItems.isEmpty()) {
            cachedItems = NearbyPoiSearcher.buildMockPois(nearbyCategory, null);
        }
        renderPlaces(cachedItems);

        LocationHelper helper = this.locationHelper;
        // The location state is read through the static currentState call; the helper instance is
        // used only for the new request below.
        LocationData cachedLocation = (LocationData) LocationHelper.currentState(this).location;
        this.currentLocation = cachedLocation;
        // Two independent requests, each with its own callback: a search from the known location,
        // and a location request. This code does not fix the order in which they complete.
        this.repository.searchNearby(this, this.category, cachedLocation, new NearbyRankingCallback(this));
        helper.requestLocation(this, new NearbyRankingCallback(this));
    }
}

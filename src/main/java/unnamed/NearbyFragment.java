/*
 * Screen listing nearby hotels, food and scenic spots, each as a row of at most two preview cards.
 * onCreateView first fills each row from NearbyPoiSearcher's cache, or from mock items when the
 * cache has none. It then starts one search per category, each with a listener tied to that row's
 * container, and starts locating. renderPreviewCards rebuilds a row and does nothing once
 * onDestroyView has cleared rootView.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrizo.txbus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NearbyFragment extends BaseFragment {

    public final NearbyPoiSearcher dataSource = NearbyPoiSearcher.instance;
    public final LocationHelper locationHelper = new LocationHelper();
    public View rootView;
    public LocationData currentLocation;

    public final void bindMoreSection(View root, NearbyCategory category, int moreButtonRes, int listContainerRes) {
        root.findViewById(moreButtonRes).setOnClickListener(new MultiActionClickListener(9, this, category));
        // A missing or empty cache entry falls back to buildMockPois, so the row can show
        // placeholder items before a search finishes.
        List<NearbyItem> items = (List<NearbyItem>) dataSource.cache.get(category);
        if (items == null || items.isEmpty()) {
            items = NearbyPoiSearcher.buildMockPois(category, null);
        }
        int cardCount = Math.min(2, items.size());
        // Copies the first two items, or fewer, into an unmodifiable list, so later changes to the
        // cached list cannot alter the page.
        List<NearbyItem> page = Collections.unmodifiableList(new ArrayList<>(items.subList(0, cardCount)));
        renderPreviewCards(listContainerRes, page);
    }

    public final void renderPreviewCards(int containerRes, List<NearbyItem> items) {
        // Guards calls that arrive after onDestroyView, when there is no view to render into.
        if (rootView == null) {
            return;
        }
        LinearLayout container = rootView.findViewById(containerRes);
        // Clearing first lets the same row be rebuilt on each call without duplicate cards.
        container.removeAllViews();
        // 14dp in pixels, e.g. density 3.0 gives 42 px.
        int cardSpace = Math.round(14f * getResources().getDisplayMetrics().density);
        int displayCount = Math.min(2, items.size());
        for (int i = 0; i < displayCount; i++) {
            NearbyItem item = items.get(i);
            View card = LayoutInflater.from(requireContext()).inflate(R.layout.item_nearby_preview_card, container, false);
            card.setOnClickListener(new MultiActionClickListener(10, this, item));
            ImageView rankIcon = card.findViewById(R.id.nearbyPreviewTopBadge);
            int rank = item.rank;
            // Ranks 1 to 3 get their own badge; every other rank, including 0, shares the fourth
            // badge.
            rankIcon.setImageResource(rank == 1 ? R.drawable.nearby_rank_01
                    : rank == 2 ? R.drawable.nearby_rank_02
                    : rank == 3 ? R.drawable.nearby_rank_03 : R.drawable.nearby_rank_04);
            TextView nameView = card.findViewById(R.id.nearbyPreviewName);
            nameView.setText(item.name);
            TextView descView = card.findViewById(R.id.nearbyPreviewDesc);
            String subtitle = item.detailAddress;
            // A non-empty detail address is shown with a fixed prefix; otherwise the plain address
            // is shown.
            descView.setText(TextUtils.isEmpty(subtitle) ? item.address : AdLogUtils.format("\u8be6\u7ec6\u5730\u5740\uff1a", subtitle));
            LinearLayout ratingContainer = card.findViewById(R.id.nearbyPreviewRating);
            ViewBinder.bindRating(ratingContainer, item.rating);
            FrameLayout imageFrame = card.findViewById(R.id.nearbyPreviewImage);
            ImageView iconView = card.findViewById(R.id.nearbyPreviewIcon);
            ViewBinder.bindPlaceImage(imageFrame, iconView, item);
            // Zero width with weight 1 splits the row evenly between the cards.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            // Only the first of two cards gets an end margin, so the gap sits between them and a
            // single card fills the row.
            if (i == 0 && displayCount > 1) {
                params.setMarginEnd(cardSpace);
            }
            container.addView(card, params);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nearby, container, false);
        applyWindowInsets(rootView.findViewById(R.id.nearbyRoot), true, false, true, false);
        Context context = requireContext();
        // Must be set before the searches below, because they read currentLocation.
        currentLocation = (LocationData) LocationHelper.currentState(context).location;
        NearbyCategory hotel = NearbyCategory.HOTEL;
        bindMoreSection(rootView, hotel, R.id.nearbyHotelMore, R.id.nearbyHotelList);
        NearbyCategory food = NearbyCategory.FOOD;
        bindMoreSection(rootView, food, R.id.nearbyFoodMore, R.id.nearbyFoodList);
        NearbyCategory scenic = NearbyCategory.SCENIC;
        bindMoreSection(rootView, scenic, R.id.nearbyScenicMore, R.id.nearbyScenicList);
        LocationData config = currentLocation;
        dataSource.searchNearby(requireContext(), hotel, config, new NearbyClickListener(this, hotel, R.id.nearbyHotelList));
        dataSource.searchNearby(requireContext(), food, config, new NearbyClickListener(this, food, R.id.nearbyFoodList));
        dataSource.searchNearby(requireContext(), scenic, config, new NearbyClickListener(this, scenic, R.id.nearbyScenicList));
        locationHelper.locate(requireContext(), new CityChangeListener(10, this));
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Clearing the view makes late search callbacks hit the null check in renderPreviewCards
        // instead of touching a destroyed layout.
        rootView = null;
        super.onDestroyView();
    }
}

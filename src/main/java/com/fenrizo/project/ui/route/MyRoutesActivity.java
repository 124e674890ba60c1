/*
 * Shows the user's favourite transit routes as route cards with a favourite button. renderRoutes
 * gathers favourites from three sources in a fixed order: saved line details, pending route
 * results, then mock routes. It keeps only the first entry for each id. It then draws the cards,
 * or an empty state if there are none. It runs in onCreate after favourites are loaded and again
 * on every resume, so the list is rebuilt each time the screen returns.
 */
package com.fenrizo.project.ui.route;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrizo.txbus.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.BusLineInfo;
import unnamed.CityChangeListener;
import unnamed.MultiActionClickListener;
import unnamed.TransitRepository;
import unnamed.TransitRoute;

public class MyRoutesActivity extends BaseActivity {
    public LinearLayout listContainer;
    public final TransitRepository routeManager = TransitRepository.INSTANCE;

    @Override
    public final boolean isEdgeToEdge() {
        return true;
    }

    /**
     * Rebuilds the list from scratch. Only ids in favoriteIds are shown, so a saved line whose id
     * is not in that set is left out.
     */
    public final void renderRoutes() {
        this.listContainer.removeAllViews();

        HashSet<String> favoriteIds = routeManager.favoriteIds;
        ArrayList<TransitRoute> favorites = new ArrayList<>();
        HashSet<String> seenIds = new HashSet<>();

        // --- 收集已缓存的详情数据 ---
        for (BusLineInfo saved : (Collection<BusLineInfo>) routeManager.favoriteLines.values()) {
            if (favoriteIds.contains(saved.id)) {
                // A saved line is expanded into a full route detail and flagged favourite. Its id
                // is recorded so later sources skip it.
                favorites.add(routeManager.buildLineDetail(saved).withFavorite(true));
                seenIds.add(saved.id);
            }
        }
        // A favourite already added from the saved lines is not added again.
        for (TransitRoute detail : (List<TransitRoute>) routeManager.pendingResults) {
            if (favoriteIds.contains(detail.id) && !seenIds.contains(detail.id)) {
                favorites.add(detail.withFavorite(true));
                seenIds.add(detail.id);
            }
        }

        // --- 补充模拟路线中已收藏且未重复的项 ---
        for (TransitRoute mock : (List<TransitRoute>) routeManager.buildMockRoutes()) {
            // Mock routes are added without withFavorite, so their button text depends on the flag
            // the mock already carries.
            if (favoriteIds.contains(mock.id) && !seenIds.contains(mock.id)) {
                favorites.add(mock);
            }
        }

        // Read-only view of the gathered list; only iteration and the empty check use it.
        List<TransitRoute> favoriteRoutes = Collections.unmodifiableList(favorites);
        LayoutInflater inflater = LayoutInflater.from(this);

        if (favoriteRoutes.isEmpty()) {
            View emptyView = inflater.inflate(R.layout.view_search_state, this.listContainer, false);
            ((ImageView) emptyView.findViewById(R.id.searchStateIcon)).setImageResource(R.drawable.ic_home_my_lines);
            ((TextView) emptyView.findViewById(R.id.searchStateTitle)).setText(R.string.route_my_empty_title);
            ((TextView) emptyView.findViewById(R.id.searchStateDesc)).setText(R.string.route_my_empty_desc);
            this.listContainer.addView(emptyView);
            return;
        }

        for (TransitRoute route : favoriteRoutes) {
            View itemView = inflater.inflate(R.layout.item_transit_route, this.listContainer, false);
            // Each card's click listener captures its own route.
            itemView.setOnClickListener(new MultiActionClickListener(5, this, route));

            ((TextView) itemView.findViewById(R.id.transitRouteTitle)).setText(route.title);
            ((TextView) itemView.findViewById(R.id.transitRouteSubtitle)).setText(route.subtitle);
            ((TextView) itemView.findViewById(R.id.transitRouteDuration)).setText(route.duration);
            ((TextView) itemView.findViewById(R.id.transitRouteDistance)).setText(route.distance);
            ((TextView) itemView.findViewById(R.id.transitRouteFare)).setText(route.fare);

            // 收藏按钮：按收藏状态显示文案与无障碍描述
            TextView favoriteButton = itemView.findViewById(R.id.transitRouteFavorite);
            favoriteButton.setVisibility(View.VISIBLE);
            favoriteButton.setText(route.favorite ? R.string.route_favorite_on : R.string.route_favorite_off);
            favoriteButton.setContentDescription(favoriteButton.getContext().getString(route.favorite ? R.string.route_favorite_remove : R.string.route_favorite_add));
            // The favourite button has its own listener, separate from the card click. That
            // listener is built from a CityChangeListener for this activity, the route and the
            // button itself.
            favoriteButton.setOnClickListener(new MultiActionClickListener(new CityChangeListener(9, this), route, favoriteButton));
            this.listContainer.addView(itemView);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_routes);
        applyWindowInsets(findViewById(R.id.myRoutesRoot), true, true, true, false);
        setupTopBar(R.id.myRoutesTopBar, R.string.route_my_title);
        this.routeManager.loadFavorites(this);
        this.listContainer = findViewById(R.id.myRoutesList);
        renderRoutes();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onCreate has already set the container on a normal start, so the first resume rebuilds
        // the list a second time.
        if (this.listContainer != null) {
            renderRoutes();
        }
    }
}

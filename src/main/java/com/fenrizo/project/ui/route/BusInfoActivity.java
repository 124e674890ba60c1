/*
 * Opens the bus info screen in a loading state. The scroll list is hidden, the state text shows
 * the loading message, and a location helper request starts with a BusInfoRecord callback bound to
 * this activity. The list container, state view and scroll container are all assigned before the
 * request starts.
 */
package com.fenrizo.project.ui.route;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenrizo.txbus.R;

import unnamed.BaseActivity;
import unnamed.BusInfoRecord;
import unnamed.LocationHelper;
import unnamed.TransitRepository;

public class BusInfoActivity extends BaseActivity {
    public final LocationHelper helper = new LocationHelper();
    public LinearLayout listContainer;
    public TextView stateView;

    public final TransitRepository repository = TransitRepository.INSTANCE;
    public ScrollView scrollContainer;

    @Override
    public final boolean isEdgeToEdge() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_info);
        applyWindowInsets(findViewById(R.id.busInfoRoot), true, true, true, false);
        setupTopBar(R.id.busInfoTopBar, R.string.route_bus_info_title);
        // Favourites are loaded into the shared repository before the request starts.
        this.repository.loadFavorites(this);

        this.scrollContainer = findViewById(R.id.busInfoScroll);
        this.listContainer = findViewById(R.id.busInfoList);
        this.stateView = findViewById(R.id.busInfoState);
        // Clears any existing rows so the list starts empty.
        this.listContainer.removeAllViews();
        // The list stays hidden and the loading text shows
        // until the result arrives.
        this.scrollContainer.setVisibility(View.GONE);
        this.stateView.setVisibility(View.VISIBLE);
        this.stateView.setText(R.string.route_bus_info_loading);

        BusInfoRecord callback = new BusInfoRecord(this);
        this.helper.requestBusInfo(this, callback);
    }
}

/*
 * Opens a list of nearby stations. onCreate builds the searcher, clears the list, hides the scroll
 * view and shows the loading state. It then asks LocationHelper.locate to report to a
 * SearchCallback bound to this activity. Nothing here fills stationList or hides stateView, so
 * what the screen shows next depends on that callback's use of these public fields.
 */
package com.fenrizo.project.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenrizo.txbus.R;

import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.LocationHelper;
import unnamed.NearbyStationsSearcher;
import unnamed.SearchCallback;

public class NearbyStationsActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public NearbyStationsSearcher stationRepository;
    public final LocationHelper mapHelper = new LocationHelper();
    public ScrollView stationScroll;
    public LinearLayout stationList;
    public View stateView;
    public TextView stateText;

    @Override
    public final boolean isEdgeToEdge() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the layout is set, so the searcher already exists when the locate callback
        // can run.
        stationRepository = new NearbyStationsSearcher(this);
        setContentView(R.layout.activity_nearby_stations);
        applyWindowInsets(findViewById(R.id.nearbyStationsRoot), true, true, true, false);
        stationScroll = findViewById(R.id.nearbyStationsScroll);
        stationList = findViewById(R.id.nearbyStationsList);
        stateView = findViewById(R.id.nearbyStationsState);
        stateText = findViewById(R.id.nearbyStationsStateText);
        // Back button handler with action code 9.
        findViewById(R.id.nearbyStationsBack).setOnClickListener(new BackClickListener(9, this));
        // Start empty with only the loading message visible until results arrive.
        stationList.removeAllViews();
        stationScroll.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        stateText.setText(R.string.nearby_station_loading);
        SearchCallback searchCallback = new SearchCallback(this);
        mapHelper.locate(this, searchCallback);
    }

}

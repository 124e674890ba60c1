/*
 * Connects the nearby-station search to the screen in two steps. deliver gets a location result
 * and posts a TaskRunnable2 of kind 10 to the UI thread. onResult later gets the station list and
 * rebuilds the list view from scratch, switching between the state view and the scroll view. Each
 * station row gets one chip per line name, and each chip carries a kind-14
 * MultiActionClickListener holding this callback and the line name.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrizo.project.ui.search.NearbyStationsActivity;
import com.fenrizo.txbus.R;

import java.util.List;

/**
 * The nearby-stations screen's location and result listener: searches around the location given
 * (TaskRunnable2 kind 10) and draws each station with its line chips, a chip opening the line.
 */
public final class SearchCallback implements LocationResultListener, ResultListener {
    public final NearbyStationsActivity activity;
    public final Context context;

    public SearchCallback(NearbyStationsActivity activity) {
        this.activity = activity;
        this.context = activity;
    }

    @Override
    public void deliver(ResultHolder result) {
        activity.runOnUiThread(new TaskRunnable2(10, activity, result));
    }

    @Override
    public void onResult(List stations, boolean success, String message) {
        // A result can arrive after the screen has closed; in that case its views are left alone.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        LinearLayout list = activity.stationList;
        // Cleared first, so a repeated search replaces the rows instead of adding to them.
        list.removeAllViews();
        if (stations.isEmpty()) {
            activity.stationScroll.setVisibility(View.GONE);
            activity.stateView.setVisibility(View.VISIBLE);
            // An empty but successful search shows the fixed empty text; a failed one shows the
            // message passed in, as it is.
            activity.stateText.setText(success ? context.getString(R.string.nearby_station_empty) : message);
            return;
        }
        activity.stateView.setVisibility(View.GONE);
        activity.stationScroll.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The list is raw and each element is cast to PoiItem, so an element of another type fails
        // with a ClassCastException here.
        for (PoiItem station : (List<PoiItem>) stations) {
            // Inflated against the list but not attached, so the row gets the list's layout params
            // and is added explicitly below.
            View row = inflater.inflate(R.layout.item_nearby_station, list, false);
            ((TextView) row.findViewById(R.id.nearbyStationName)).setText(station.name);
            ((TextView) row.findViewById(R.id.nearbyStationTag)).setText(station.tag);
            ((TextView) row.findViewById(R.id.nearbyStationDistance)).setText(station.distance);
            LinearLayout chips = row.findViewById(R.id.nearbyStationLines);
            // When lines is empty, this chip is the only one and has no click listener, because
            // the loop below adds nothing.
            if (station.lines.isEmpty()) {
                // Nothing to open: a plain chip says the lines are unknown.
                TextView chip = (TextView) inflater.inflate(R.layout.item_nearby_station_line, chips, false);
                chip.setText(R.string.nearby_station_line_fallback);
                chips.addView(chip);
            }
            for (String line : station.lines) {
                TextView chip = (TextView) inflater.inflate(R.layout.item_nearby_station_line, chips, false);
                chip.setText(line);
                chip.setOnClickListener(new MultiActionClickListener(14, this, line));
                chips.addView(chip);
            }
            list.addView(row);
        }
    }
}

/*
 * Per-keyword callback shared by the search screen's steps. deliver receives the location and
 * starts the station search; onResult rebuilds the result list; onPoiClick opens a station on the
 * UI thread; onConfirm removes the keyword from stored history. Every step writes into the
 * SearchActivity's fields and views, and the two result callbacks return early once the screen is
 * finishing or destroyed.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrizo.project.ui.search.SearchActivity;
import com.fenrizo.txbus.R;

import java.util.List;

/**
 * One keyword of the search screen: searches it once the location is known, draws the stations
 * found, opens a station's detail, and deletes the keyword from the history once confirmed.
 */
public final class KeywordSearchCallback implements LocationResultListener, ResultListener, ConfirmListener,
        PoiClickHandler {
    public final SearchActivity activity;
    public final String keyword;

    public KeywordSearchCallback(SearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void deliver(ResultHolder result) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The fallback place has no position, so its search reports the invalid location.
        activity.currentLocation = (LocationData) result.value;
        // The flag is cleared here, after the location arrives and before the station search
        // starts.
        activity.searchInProgress = false;
        activity.searchStations(keyword);
    }

    @Override
    public void onResult(List stations, boolean success, String message) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        LinearLayout container = activity.contentContainer;
        // Old rows and state views are cleared first, so each result replaces the previous one
        // instead of adding to it.
        container.removeAllViews();
        activity.setActionsVisible(false);
        if (stations.isEmpty()) {
            // A search that ran shows the usual hint; one that could not run shows why.
            activity.showStateView(R.drawable.ic_home_search, activity.getString(R.string.search_empty_title),
                    success ? activity.getString(R.string.search_empty_desc) : message, true);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The unchecked cast assumes the list holds PoiItem values; any other element type fails
        // here with a ClassCastException.
        for (PoiItem station : (List<PoiItem>) stations) {
            View row = inflater.inflate(R.layout.item_search_result, container, false);
            ((TextView) row.findViewById(R.id.searchResultName)).setText(station.name);
            ((TextView) row.findViewById(R.id.searchResultTag)).setText(station.tag);
            ((TextView) row.findViewById(R.id.searchResultDistance)).setText(station.distance);
            ((TextView) row.findViewById(R.id.searchResultSummary)).setText(station.summary);
            ((TextView) row.findViewById(R.id.searchResultLines)).setText(station.lines.isEmpty()
                    ? activity.getString(R.string.nearby_station_line_fallback)
                    : TextUtils.join(" / ", station.lines));
            // Clicks go through a MultiActionClickListener of kind 13, which receives this
            // callback and the station.
            row.setOnClickListener(new MultiActionClickListener(13, this, station));
            container.addView(row);
        }
    }

    @Override
    public void onConfirm() {
        NearbyStationsSearcher searcher = activity.searchRepository;
        // Read, change, write: the whole list is loaded, the keyword's first match is removed, the
        // list is saved back and the history is redrawn.
        List<String> history = searcher.loadHistory();
        history.remove(keyword);
        searcher.saveHistory(history);
        activity.renderHistory();
    }

    @Override
    public void onPoiClick(PoiItem poiItem) {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise; TaskRunnable2 kind 15 does the opening.
        activity.runOnUiThread(new TaskRunnable2(15, activity, poiItem));
    }
}

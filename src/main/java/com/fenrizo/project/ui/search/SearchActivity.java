/*
 * Runs a station keyword search with a list of recent keywords. onCreate wires the top bar and
 * history buttons, then either searches a keyword passed in the intent or shows history.
 * submitSearch shows a loading state. If no location is known yet, it asks the helper to locate
 * once with a KeywordSearchCallback. Otherwise searchStations records the keyword and starts two
 * or three searcher queries that report to one StationSearchTask. renderHistory redraws saved
 * keywords three per row, with delete buttons in delete mode.
 */
package com.fenrizo.project.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.fenrizo.txbus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.DeviceIdProvider2;
import unnamed.EditorActionListener;
import unnamed.LocationUtils;
import unnamed.HistoryItemClickListener;
import unnamed.KeywordSearchCallback;
import unnamed.LocationData;
import unnamed.LocationHelper;
import unnamed.NearbyStationsSearcher;
import unnamed.SdkInitializer;
import unnamed.SearchClickListener;
import unnamed.StationSearchTask;

public class SearchActivity extends BaseActivity {

    /**
     * Base code for SearchClickListener: 0 is the header clear-all button, 1 back, 2 the search
     * action, 3 delete-all and 4 done.
     */
    public static final int DEFAULT_FLAG = 0;

    public NearbyStationsSearcher searchRepository;
    public final LocationHelper searchHelper = new LocationHelper();
    public EditText searchInput;
    public LinearLayout contentContainer;
    public View historyDeleteActions;

    /**
     * While null, submitSearch requests a location instead of searching right away.
     */
    public LocationData currentLocation;
    /**
     * When true, renderHistory shows per-item delete buttons and the delete-all/done bar, and
     * hides the clear-all button. It is forced false whenever history is empty.
     */
    public boolean historyDeleteMode;
    /**
     * Set when a locate request starts. While true, later submits return after showing the loading
     * state, without starting another request.
     */
    public boolean searchInProgress;

    @Override
    public final boolean isEdgeToEdge() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchRepository = new NearbyStationsSearcher(this);
        applyWindowInsets(findViewById(R.id.searchRoot), true, true, true, false);
        findViewById(R.id.appSearchTopBack).setOnClickListener(
                new SearchClickListener(this, DEFAULT_FLAG + 1));

        View searchInputRoot = findViewById(R.id.appSearchTopBar);
        searchInput = searchInputRoot.findViewById(R.id.searchInputText);
        TextView actionText = searchInputRoot.findViewById(R.id.searchActionButton);
        contentContainer = findViewById(R.id.searchContentContainer);
        historyDeleteActions = findViewById(R.id.searchHistoryDeleteActions);

        searchInput.setHint(R.string.search_hint);
        actionText.setOnClickListener(new SearchClickListener(this, DEFAULT_FLAG + 2));
        findViewById(R.id.searchHistoryDeleteAll).setOnClickListener(
                new SearchClickListener(this, DEFAULT_FLAG + 3));
        findViewById(R.id.searchHistoryDeleteDone).setOnClickListener(
                new SearchClickListener(this, DEFAULT_FLAG + 4));
        searchInput.setOnEditorActionListener(new EditorActionListener(this, 1));
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 1));

        String initialKeyword = getIntent().getStringExtra("extra_initial_keyword");
        // Whitespace-only keywords count as absent and lead to the history view.
        if (initialKeyword != null && !initialKeyword.trim().isEmpty()) {
            String keyword = initialKeyword.trim();
            searchInput.setText(keyword);
            // Puts the cursor after the prefilled text.
            searchInput.setSelection(keyword.length());
            submitSearch(keyword);
        } else {
            renderHistory();
        }
    }

    public final void submitSearch(String rawKeyword) {
        // A null keyword is treated as empty, and an empty keyword shows history instead of
        // searching.
        String keyword = rawKeyword == null ? "" : rawKeyword.trim();
        if (keyword.isEmpty()) {
            renderHistory();
            return;
        }
        setActionsVisible(false);
        // Cleared first because showStateView only appends.
        contentContainer.removeAllViews();
        showStateView(R.drawable.ic_home_search, getString(R.string.search_loading), "", false);
        if (currentLocation != null) {
            searchStations(keyword);
            return;
        }
        // Example: submitting "a" and then "b" before a location arrives leaves only the callback
        // bound to "a".
        if (searchInProgress) {
            return;
        }
        searchInProgress = true;
        KeywordSearchCallback searchLocationCallback = new KeywordSearchCallback(this, keyword);
        searchHelper.locate(this, searchLocationCallback);
    }

    public final void searchStations(String keyword) {
        NearbyStationsSearcher repository = searchRepository;
        LocationData location = currentLocation;
        KeywordSearchCallback callback = new KeywordSearchCallback(this, keyword);
        String trimmed = keyword.trim();
        if (trimmed.isEmpty()) {
            // A blank keyword delivers an empty list with an empty message, and history is not
            // touched.
            repository.deliverResults(Collections.EMPTY_LIST, "", callback);
            return;
        }
        // Move the keyword to the front of the history, keeping at most 10 entries
        ArrayList history = repository.loadHistory();
        history.remove(trimmed);
        history.add(0, trimmed);
        while (history.size() > 10) {
            history.remove(history.size() - 1);
        }
        repository.saveHistory(history);
        // Keywords containing these words get an empty result without searching
        if (!trimmed.contains("\u7a7a") && !trimmed.contains("\u4e0d\u5b58\u5728")) {
            // Without usable coordinates, the result is an empty list with a non-empty message,
            // and no search starts.
            LatLonPoint point = LocationUtils.toLatLonPoint(location);
            if (point == null) {
                repository.deliverResults(Collections.EMPTY_LIST,
                        "\u5f53\u524d\u4f4d\u7f6e\u5750\u6807\u65e0\u6548\uff0c\u65e0\u6cd5\u641c\u7d22\u7ad9\u70b9", callback);
                return;
            }
            // May be empty. The task then waits for two results instead of three.
            String city = LocationUtils.resolveCity(point);
            try {
                // Must come before any search is created. A failure here, or while starting a
                // search, lands in the catch below.
                SdkInitializer.initPrivacy(this);
                // The task collects the results of the 2 or 3 searches started below
                StationSearchTask task = new StationSearchTask(repository, callback, TextUtils.isEmpty(city) ? 2 : 3);
                // The city-scoped query runs only when a city was resolved; the keyword and nearby
                // queries always run.
                if (!TextUtils.isEmpty(city)) {
                    repository.searchInCity(this, trimmed, city, point, task);
                }
                repository.searchByKeyword(this, trimmed, city, point, task);
                repository.searchNearby(this, trimmed, city, point, task);
                return;
            } catch (AMapException | RuntimeException exception) {
                repository.deliverResults(Collections.EMPTY_LIST,
                        "\u9ad8\u5fb7\u7ad9\u70b9\u641c\u7d22\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u3001Key \u6743\u9650\u6216\u914d\u989d",
                        callback);
                return;
            }
        }
        // Reached only when the keyword contains one of the listed words.
        repository.deliverResults(Collections.EMPTY_LIST, "", callback);
    }

    public final void renderHistory() {
        contentContainer.removeAllViews();
        List<String> history = Collections.unmodifiableList(searchRepository.loadHistory());
        if (history.isEmpty()) {
            historyDeleteMode = false;
        }
        // The delete-all/done bar shows only when there are entries and delete mode is on.
        setActionsVisible(!history.isEmpty() && historyDeleteMode);

        View header = LayoutInflater.from(this)
                .inflate(R.layout.view_search_history_header, contentContainer, false);
        View clearAllButton = header.findViewById(R.id.searchHistoryClear);
        // The clear-all button shows only in normal mode with at least one entry, and only then
        // gets its listener.
        clearAllButton.setVisibility(history.isEmpty() || historyDeleteMode ? View.GONE : View.VISIBLE);
        if (!history.isEmpty() && !historyDeleteMode) {
            clearAllButton.setOnClickListener(
                    new SearchClickListener(this, DEFAULT_FLAG));
        }
        contentContainer.addView(header);

        if (history.isEmpty()) {
            View empty = LayoutInflater.from(this)
                    .inflate(R.layout.view_search_history_empty, contentContainer, false);
            contentContainer.addView(empty);
            return;
        }

        LinearLayout currentRow = null;
        for (int index = 0; index < history.size(); index++) {
            // A new row starts every third keyword. Example: seven keywords give rows of 3, 3 and
            // 1.
            if (index % 3 == 0) {
                currentRow = new LinearLayout(this);
                currentRow.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                currentRow.setGravity(Gravity.START);
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                contentContainer.addView(currentRow);
            }
            if (currentRow == null) {
                continue;
            }
            String historyKeyword = history.get(index);
            View item = LayoutInflater.from(this)
                    .inflate(R.layout.item_search_history, contentContainer, false);
            TextView historyText = item.findViewById(R.id.searchHistoryText);
            View deleteButton = item.findViewById(R.id.searchHistoryDelete);
            historyText.setText(historyKeyword);
            deleteButton.setVisibility(historyDeleteMode ? View.VISIBLE : View.GONE);
            // Tapping the text uses code 0 and the delete button code 1, both bound to this
            // keyword.
            historyText.setOnClickListener(new HistoryItemClickListener(this, historyKeyword, DEFAULT_FLAG));
            deleteButton.setOnClickListener(new HistoryItemClickListener(this, historyKeyword, DEFAULT_FLAG + 1));
            currentRow.addView(item);
        }
    }

    public final void setActionsVisible(boolean visible) {
        historyDeleteActions.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a confirm dialog with the keyword in its message. It passes null and then a
     * KeywordSearchCallback bound to the keyword as the final two arguments.
     */
    public final void confirmDeleteHistory(String keyword) {
        DeviceIdProvider2.showConfirmDialog(
                this,
                getString(R.string.search_delete_history_title),
                getString(R.string.search_delete_history_message_format, keyword),
                getString(R.string.search_clear_history_cancel),
                getString(R.string.search_delete_history_confirm),
                null,
                new KeywordSearchCallback(this, keyword)
        );
    }

    /**
     * Appends a state view without clearing the container, so callers clear it first. When hero is
     * set, the icon is resized to dp_110 square with no padding.
     */
    public final void showStateView(int imageResId, String title, String description, boolean hero) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View state = inflater.inflate(R.layout.view_search_state, contentContainer, false);
        ImageView imageView = state.findViewById(R.id.searchStateIcon);
        imageView.setImageResource(imageResId);
        if (hero) {
            int size = getResources().getDimensionPixelSize(R.dimen.dp_110);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = size;
            params.height = size;
            imageView.setLayoutParams(params);
            imageView.setPadding(0, 0, 0, 0);
        }
        ((TextView) state.findViewById(R.id.searchStateTitle)).setText(title);
        ((TextView) state.findViewById(R.id.searchStateDesc)).setText(description);
        contentContainer.addView(state);
    }

}

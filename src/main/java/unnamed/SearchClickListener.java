/*
 * Maps the search screen's buttons to actions on the activity by the code fixed at construction.
 * Delete mode is a flag on the activity; entering and leaving it both set the flag and then call
 * renderHistory to redraw. Every code above 3 is treated as done.
 */
package unnamed;

import android.view.View;

import com.fenrizo.project.ui.search.SearchActivity;

import java.util.ArrayList;

/**
 * The search screen's buttons: 0 the history's trash (enters delete mode), 1 back, 2 search, 3
 * delete all, 4 done (leaves delete mode).
 */
public final class SearchClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final int button;

    public SearchClickListener(SearchActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        switch (button) {
            case 0:
                activity.historyDeleteMode = true;
                activity.renderHistory();
                return;
            case 1:
                activity.finish();
                return;
            case 2:
                // Passes the box text untrimmed, exactly as typed.
                activity.submitSearch(activity.searchInput.getText().toString());
                return;
            case 3:
                // renderHistory leaves delete mode, as the history is now empty.
                activity.searchRepository.saveHistory(new ArrayList<>());
                activity.renderHistory();
                return;
            default:
                activity.historyDeleteMode = false;
                activity.renderHistory();
        }
    }
}

/*
 * Click handler for one history keyword: it either runs the keyword's search again on the search
 * screen or asks the screen to confirm its deletion.
 */
package unnamed;

import android.view.View;

import com.fenrizo.project.ui.search.SearchActivity;

/**
 * A history chip: flag 0 searches its keyword again, flag 1 (its delete icon) asks before deleting it.
 */
public final class HistoryItemClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final String keyword;
    public final int flag;

    public HistoryItemClickListener(SearchActivity activity, String keyword, int flag) {
        this.activity = activity;
        this.keyword = keyword;
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        if (flag == 1) {
            activity.confirmDeleteHistory(keyword);
            return;
        }
        // The keyword goes into the box with the cursor at its end before the search runs, so the
        // box shows what is searched.
        activity.searchInput.setText(keyword);
        activity.searchInput.setSelection(keyword.length());
        activity.submitSearch(keyword);
    }
}

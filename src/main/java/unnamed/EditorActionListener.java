/*
 * Connects the keyboard's action key to SearchActivity.submitSearch and consumes the event only
 * when it submits.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fenrizo.project.ui.search.SearchActivity;

/**
 * The keyboard's search (or enter) key of the station search input (kind 1) submits the text.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public EditorActionListener(SearchActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // A hardware enter key sends both a down and an up event, so matching ACTION_DOWN submits
        // once per press; a null event, as from soft keyboard actions, never counts as enter.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        // Returning false for other actions lets the default handling, such as moving focus, go
        // ahead.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
            return false;
        }
        // The text is submitted as typed, untrimmed and possibly empty.
        activity.submitSearch(view.getText().toString());
        return true;
    }
}

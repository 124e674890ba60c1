/*
 * Handles the place search box's editor action. Every action, whatever its actionId or key event,
 * trims the text, searches it and hides the soft keyboard. Returning true marks the action as
 * consumed, so the input method's default handling does not run.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fenrizo.project.ui.navigation.PlaceSearchActivity;

/**
 * The search key of the place search's box (kind 0): searches the typed keyword and puts the
 * keyboard away so the results can be seen.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final PlaceSearchActivity activity;

    public SearchEditorActionListener(PlaceSearchActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        activity.searchPlaces(view.getText().toString().trim());
        InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the box's own window token, so the keyboard attached to this box is the one hidden.
        input.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return true;
    }
}

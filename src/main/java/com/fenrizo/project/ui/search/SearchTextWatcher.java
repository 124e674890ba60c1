/*
 * Sends a search field's changes to its screen by kind: afterTextChanged casts the held activity
 * to PlaceSearchActivity for kind 0 or to SearchActivity for kind 1 and calls that screen's
 * method, while the other two callbacks do nothing.
 */
package com.fenrizo.project.ui.search;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import com.fenrizo.project.ui.navigation.PlaceSearchActivity;

/**
 * Watches a search input; kind 1 (the station search) shows the history again once the input is
 * emptied; kind 0 (the place search) lists the places matching the text as it is typed, and its
 * recent and pinned places once the input is emptied.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final Activity activity;
    public final int kind;

    public SearchTextWatcher(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Kind 0 searches on every change, an empty input included, with surrounding whitespace
        // removed; the activity must be a PlaceSearchActivity, or the cast throws
        // ClassCastException.
        if (kind == 0) {
            ((PlaceSearchActivity) activity).searchPlaces(editable.toString().trim());
            return;
        }
        // Kind 1 reacts only when the trimmed input is empty, so "  " counts as empty; any other
        // kind does nothing.
        if (kind == 1 && editable.toString().trim().isEmpty()) {
            ((SearchActivity) activity).renderHistory();
        }
    }
}

/*
 * Forwards the before- and after-change callbacks of a text field to the delegate that
 * owner.activeDelegate() returns at the moment of each event. Changing the active delegate
 * therefore redirects later events, while onTextChanged keeps the adapter's default.
 */
package unnamed;

import android.text.Editable;

import com.google.android.material.internal.TextWatcherAdapter;

public final class SearchTextWatcher extends TextWatcherAdapter {
    public final EndIconLayout owner;

    public SearchTextWatcher(EndIconLayout owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The delegate is looked up on every event, not cached.
        this.owner.activeDelegate().onAfterTextChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        this.owner.activeDelegate().onBeforeTextChanged();
    }
}

/*
 * TextWatcher that rewrites a counter view after every edit of the feedback text, formatting the
 * current length through a string resource; the other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.fenrizo.project.feedback.FeedbackActivity;
import com.fenrizo.txbus.R;

/**
 * Shows how many of the 500 characters the feedback text uses.
 */
public final class FeedbackCountWatcher implements TextWatcher {
    public final FeedbackActivity activity;
    public final TextView countView;

    public FeedbackCountWatcher(FeedbackActivity activity, TextView countView) {
        this.activity = activity;
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length is counted in chars, so a character outside the Basic Multilingual Plane
        // counts twice; a null Editable shows 0.
        countView.setText(activity.getString(R.string.feedback_count_format, s == null ? 0 : s.length()));
    }
}

/*
 * Sets up the feedback screen: an edge-to-edge layout with window insets and a top bar, a content
 * box whose edits go to a FeedbackCountWatcher that also gets the count view, and a submit control
 * handled by FeedbackSubmitListener. The static setSubmitting records whether a submission is
 * under way and, when the button has been bound, disables and dims it to match.
 */
package com.fenrizo.project.feedback;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrizo.txbus.R;

import unnamed.BaseActivity;
import unnamed.FeedbackCountWatcher;
import unnamed.FeedbackSubmitListener;

public class FeedbackActivity extends BaseActivity {
    public EditText contentInput;
    public EditText phoneInput;
    public TextView submitButton;
    /**
     * Set only through setSubmitting, which keeps it in step with the button's enabled state.
     */
    public boolean submitting;

    @Override
    public final boolean isEdgeToEdge() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        applyWindowInsets(findViewById(R.id.feedbackRoot), true, false, true, true);
        applyWindowInsets(findViewById(R.id.feedbackTopBar), false, true, false, false);
        setupTopBar(R.id.feedbackTopBar, R.string.feedback_title);

        TextView countView = findViewById(R.id.feedbackCount);
        contentInput = findViewById(R.id.feedbackContentInput);
        phoneInput = findViewById(R.id.feedbackPhoneInput);
        submitButton = findViewById(R.id.feedbackSubmit);

        contentInput.addTextChangedListener(new FeedbackCountWatcher(this, countView));
        submitButton.setOnClickListener(new FeedbackSubmitListener(0, this));
    }

    public static void setSubmitting(FeedbackActivity activity, boolean submitting) {
        activity.submitting = submitting;
        TextView submitButton = activity.submitButton;
        // Before onCreate binds the button it is null, so only the flag changes.
        if (submitButton != null) {
            submitButton.setEnabled(!submitting);
            // 0.65 alpha dims the disabled button; 1 restores full opacity.
            activity.submitButton.setAlpha(submitting ? 0.65f : 1f);
        }
    }
}

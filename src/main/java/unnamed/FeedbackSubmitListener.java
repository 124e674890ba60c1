/*
 * Click handler that reads the feedback fields, marks the screen as submitting and passes a
 * FeedbackRequest with a routing holder to GroMoreSdkHelper.submitFeedback.
 */
package unnamed;

import android.view.View;

import com.fenrizo.ads.gromore.GroMoreSdkHelper;
import com.fenrizo.project.feedback.FeedbackActivity;

/**
 * Kind 0: the feedback screen's submit button. It sends the typed text once at a time; the answer
 * comes back to the screen through the holder.
 */
public final class FeedbackSubmitListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FeedbackSubmitListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        FeedbackActivity activity = (FeedbackActivity) target;
        // A click while a submit is running is ignored, so each screen has at most one request out
        // at a time.
        if (activity.submitting) {
            return;
        }
        String content = activity.contentInput.getText().toString();
        String contact = activity.phoneInput.getText().toString();
        // The flag is set before sending, so a second tap that arrives meanwhile is refused.
        FeedbackActivity.setSubmitting(activity, true);
        // The answer finds the screen through holder.router.target.target.
        AdLifecycle holder = new AdLifecycle(12);
        holder.router = new MediationAdRouter(16, new PolicyHolder(activity));
        GroMoreSdkHelper.submitFeedback(activity, new FeedbackRequest(content, contact, null), holder);
    }
}

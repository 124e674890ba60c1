/*
 * Routes a settings row click by its fixed row code. The privacy row opens the agreement screen
 * through that screen's start helper. The user agreement row starts the same screen with only a
 * title extra. Every other code opens the feedback screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenrizo.project.activity.AgreementActivity;
import com.fenrizo.project.feedback.FeedbackActivity;
import com.fenrizo.project.settings.SettingsActivity;
import com.fenrizo.txbus.R;

/** A settings row: 0 privacy policy, 1 user agreement, 2 feedback. */
public final class SettingsRowClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int row;

    public SettingsRowClickListener(SettingsActivity activity, int row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        switch (row) {
            case 0:
                // Goes through the agreement screen's own start method, so any extras the privacy
                // page needs come from there, not from this listener.
                AgreementActivity.start(activity);
                return;
            case 1:
                // No address of its own is known for this page: the screen falls back to its default page.
                Intent agreement = new Intent(activity, AgreementActivity.class);
                agreement.putExtra(AgreementActivity.EXTRA_PAGE_TITLE, activity.getString(R.string.agreement_user_title));
                activity.startActivity(agreement);
                return;
            default:
                activity.startActivity(new Intent(activity, FeedbackActivity.class));
        }
    }
}

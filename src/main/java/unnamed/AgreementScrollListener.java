/*
 * Marks the agreement activity as scrolled once a vertical scroll changes position, and asks it to
 * report privacy reading on every scroll change.
 */
package unnamed;

import android.view.View;

import com.fenrizo.project.activity.AgreementActivity;

public final class AgreementScrollListener implements View.OnScrollChangeListener {
    public final AgreementActivity activity;
    public AgreementScrollListener(AgreementActivity agreementActivity) {
        this.activity = agreementActivity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AgreementActivity agreementActivity = this.activity;
        if (scrollY != oldScrollY) {
            agreementActivity.scrolled = true;
        }
        // Runs even when only the horizontal position changed.
        agreementActivity.reportPrivacyRead();
    }
}

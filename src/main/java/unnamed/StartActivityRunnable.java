/*
 * Applies one splash-ad outcome, chosen by action, to the StartActivity behind a SplashCallback.
 * Action 0 clears the loaded ad and may fall back to the text image. Action 1 marks the ad loaded
 * and shows it if the activity still waits. Any other value marks a timeout.
 */
package unnamed;

import com.fenrizo.project.activity.StartActivity;

public final class StartActivityRunnable implements Runnable{
    public final SplashCallback host;
    public final int action;

    public StartActivityRunnable(SplashCallback splashCallback, int action) {
        this.host = splashCallback;
        this.action = action;
    }
    public final void run() {
        SplashCallback splashCallback = this.host;
        StartActivity startActivity;
        if (action != 0) {
            if (action != 1) {
                startActivity = splashCallback.activity;
                // The timeout is ignored once the ad was shown or the SDK check fails; otherwise
                // waiting stops, groMoreState becomes 2 and the pending timeout runnable is
                // removed.
                if (startActivity.isValidSdk() && (!startActivity.adShown)) {
                    startActivity.waitingForAd = false;
                    startActivity.timedOut = true;
                    startActivity.groMoreState = 2;
                    startActivity.handler.removeCallbacks(startActivity.timeoutRunnable);
                    return;
                }
                return;
            }
            startActivity = splashCallback.activity;
            if (startActivity.isValidSdk() && (!startActivity.adShown)) {
                startActivity.adLoading = false;
                startActivity.adLoaded = true;
                // The ad shows only if the activity still waits and no timeout came first;
                // otherwise it is only marked loaded.
                if (startActivity.waitingForAd && (!startActivity.timedOut)) {
                    startActivity.showSplashAd();
                    return;
                }
                return;
            }
            return;
        }
        startActivity = splashCallback.activity;
        startActivity.adLoading = false;
        startActivity.adLoaded = false;
        startActivity.loadedAd = null;
        // After a timeout, clearing still falls back to showStartTextImage.
        if (startActivity.waitingForAd || startActivity.groMoreState == 2) {
            startActivity.showStartTextImage();
        }
    }
}

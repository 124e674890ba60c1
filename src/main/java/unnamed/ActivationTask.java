/*
 * Implements ActivationCallback by recording a failure's time in the given preferences under two
 * keys, one shared by the whole install and one specific to reportKey.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * One activation report of this install. A failure notes when the report is pending, which the
 * next accepted report clears; the report goes out again at the next start.
 */
public final class ActivationTask implements ActivationCallback {
    public final AdConfig2 adConfig;
    public final SharedPreferences preferences;
    public final String reportKey;

    public ActivationTask(AdConfig2 adConfig, SharedPreferences preferences, String reportKey) {
        this.adConfig = adConfig;
        this.preferences = preferences;
        this.reportKey = reportKey;
    }

    @Override
    public void onActivationFailed(int code) {
        // One timestamp serves both keys, so a single failure always leaves the same value in
        // each.
        long now = System.currentTimeMillis();
        // apply writes asynchronously and returns at once; a repeated failure simply overwrites
        // both times.
        preferences.edit()
                .putLong("activation_pending_time", now)
                .putLong("pending_activation_time_".concat(reportKey), now)
                .apply();
    }
}

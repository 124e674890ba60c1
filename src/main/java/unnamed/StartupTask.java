/*
 * Runs one startup step on a stored Context, chosen by the action code fixed at construction, so
 * one Runnable type serves several steps. Both locale sync and profile writing are reached through
 * it.
 */
package unnamed;

import android.content.Context;

public final class StartupTask implements Runnable {
    public final int action;
    public final Context context;

    public StartupTask(Context appContext, int action) {
        this.action = action;
        this.context = appContext;
    }

    public final void run() {
        // 0 and 1 call AppLocaleSync, 2 calls ProfileWriteHooks.writeProfile, and any other
        // value falls through to ProfileWriteHooks.writeInBackground.
        switch (this.action) {
            case 0:
                AppLocaleSync.syncRequestedAndStoredLocales(this.context);
                return;
            case 1:
                AppLocaleSync.syncLocalesToFramework(this.context);
                return;
            case 2:
                ProfileWriteHooks.writeProfile(this.context);
                return;
            default:
                ProfileWriteHooks.writeInBackground(this.context);
        }
    }
}

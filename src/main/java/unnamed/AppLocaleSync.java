/*
 * Both steps come down to one call that writes the current app locales back through the public
 * setter, which amounts to applying them again.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The two locale-sync steps that appcompat runs on its locale executor at start: the first syncs
 * the requested with the stored app locales, the second hands them to the platform. appcompat
 * keeps both private; the public setter does the same work for the locales in effect.
 */
public final class AppLocaleSync {
    private AppLocaleSync() {
    }

    public static void syncRequestedAndStoredLocales(Context context) {
        // With no separate store to read here, syncing comes down to handing them on.
        syncLocalesToFramework(context);
    }

    public static void syncLocalesToFramework(Context context) {
        // If no app locales are set, the empty list read here is set back, which means the system
        // default.
        AppCompatDelegate.setApplicationLocales(AppCompatDelegate.getApplicationLocales());
    }
}

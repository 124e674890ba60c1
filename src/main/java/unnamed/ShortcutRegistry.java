/*
 * Static helpers for the set of managed ids: copyOf returns an ordered copy, and saveManagedIds
 * writes the set under a fixed key in a private preferences file.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The ids of the dynamic shortcuts this app manages, kept in preferences so a later switch can
 * remove them.
 */
public final class ShortcutRegistry {
    private ShortcutRegistry() {
    }

    /** An ordered copy; null reads as empty. */
    public static Set copyOf(Set ids) {
        return ids == null ? Collections.EMPTY_SET : new LinkedHashSet(ids);
    }

    public static void saveManagedIds(Context context, Set ids) {
        // Any failure, including a null context, is swallowed, so saving never throws.
        try {
            // The application context is preferred; the given context is used only when it is
            // null.
            Context app = context.getApplicationContext();
            (app == null ? context : app).getSharedPreferences("com.fenrizo.ads.shortcuts", 0).edit()
                    .putStringSet("managed_system_ids", new LinkedHashSet<String>(ids == null ? Collections.EMPTY_SET : ids))
                    .apply();
        } catch (Throwable ignored) {
        }
    }
}

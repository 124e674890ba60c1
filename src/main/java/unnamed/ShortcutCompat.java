/*
 * Wraps ShortcutManager.disableShortcuts with a check for an empty list.
 */
package unnamed;

import android.content.pm.ShortcutManager;

import java.util.List;

/**
 * Disables shortcuts that were removed, so a pinned copy on the launcher stops working too.
 */
public final class ShortcutCompat {
    private ShortcutCompat() {
    }

    public static void disableAll(ShortcutManager manager, List ids) {
        // An empty id list skips the platform call entirely.
        if (!ids.isEmpty()) {
            manager.disableShortcuts(ids);
        }
    }
}

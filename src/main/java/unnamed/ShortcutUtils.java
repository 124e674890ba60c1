/*
 * Adds a list of dynamic shortcuts through the platform ShortcutManager in one call.
 */
package unnamed;

import android.content.pm.ShortcutManager;

import java.util.List;

public abstract class ShortcutUtils {
   public static void addShortcuts(ShortcutManager manager, List shortcuts) {
      manager.addDynamicShortcuts(shortcuts);
   }
}

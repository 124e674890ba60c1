/*
 * A single shared instance holding a raw list; callers synchronize on lock around shortcuts, and
 * nothing here enforces that.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynamic shortcuts the app asks for while ads are on. Guarded by lock.
 */
public final class ShortcutGuard {
    public static final ShortcutGuard instance = new ShortcutGuard();

    public final Object lock = new Object();
    public final List shortcuts = new ArrayList();
}

/*
 * Static state that cannot be instantiated: last holds the most recent switch value and ids the
 * ordered set, both read and written under lock.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The last applied ad switch and the listeners (Runnables) that run on the main thread when it
 * flips. Guarded by lock.
 */
public final class ShortcutState {
    public static final Object lock = new Object();
    public static boolean last;
    public static final Set ids = new LinkedHashSet();

    private ShortcutState() {
    }
}

/*
 * The list is copy-on-write, so listeners can be added while events are being iterated over them.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners that hear every ad's events, besides the caller's own. */
public final class AdListenerSet {
    public final CopyOnWriteArrayList<AdLoadListener> listeners = new CopyOnWriteArrayList<>();
}

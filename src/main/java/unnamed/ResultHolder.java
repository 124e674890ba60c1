/*
 * Holds either one carried value or, as the revenue dedupe cache, a bounded LinkedHashSet of keys.
 */
package unnamed;

import java.util.LinkedHashSet;

/**
 * kind 1: the revenue dedupe cache, the last limit keys in insertion order. Other kinds carry one
 * result value to the screen that waits for it.
 */
public final class ResultHolder {
    public final Object value;
    /**
     * A LinkedHashSet keeps insertion order, so the oldest key is the first one iterated.
     */
    public final LinkedHashSet entries = new LinkedHashSet();
    /** Enough keys to catch a repeated show callback, few enough to stay small. */
    public final int limit = 200;

    public ResultHolder(int kind) {
        this(kind, null);
    }

    public ResultHolder(int kind, Object value) {
        this.value = value;
    }
}

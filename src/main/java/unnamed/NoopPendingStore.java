/*
 * A PendingStore that keeps nothing: writes are ignored and loadAll returns a new empty list on
 * every call, so callers find no pending uploads.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Used when there is no files directory: nothing is kept, so nothing is ever pending.
 */
public final class NoopPendingStore implements PendingStore {
    @Override
    public ArrayList loadAll() {
        return new ArrayList();
    }

    @Override
    public void save(AdRequest entry) {
    }

    @Override
    public void discard(AdRequest entry) {
    }

    @Override
    public void updateRetry(AdRequest entry, int retry) {
    }
}

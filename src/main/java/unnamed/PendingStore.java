/*
 * Storage rules for pending uploads, met both by a file-backed store and by a no-op store.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Where revenue uploads wait until the collector has them. loadAll returns AdRequest entries,
 * oldest first.
 */
public interface PendingStore {
    ArrayList loadAll();

    void save(AdRequest entry);

    void discard(AdRequest entry);

    void updateRetry(AdRequest entry, int retry);
}

/*
 * Wraps a value file's Source so that closing it updates the owning entry's reader count in
 * DiskCache.
 */
package unnamed;

import java.io.IOException;

import okio.ForwardingSource;
import okio.Source;

/**
 * A value file opened for reading. Closing it releases the entry's read count; the last reader of
 * a zombie entry removes it.
 */
public final class EntrySource extends ForwardingSource {
    public final DiskCache cache;
    public final DiskLruEntry entry;
    public boolean closed;

    public EntrySource(Source delegate, DiskCache cache, DiskLruEntry entry) {
        super(delegate);
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public void close() throws IOException {
        // The delegate is closed on every call, repeats included; only the bookkeeping below runs
        // once.
        super.close();
        if (this.closed) {
            return;
        }
        // This guard makes a double close decrement readCount only once, so the count cannot go
        // below the number of real readers.
        this.closed = true;
        // Locks the cache because readCount, zombie and the entry map are shared with DiskCache's
        // synchronized methods.
        synchronized (this.cache) {
            this.entry.readCount--;
            if (this.entry.readCount == 0 && this.entry.zombie) {
                this.cache.removeEntry(this.entry);
            }
        }
    }
}

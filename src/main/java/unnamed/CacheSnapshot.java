/*
 * Keeps only the open value sources of one cache entry; close releases each of them.
 */
package unnamed;

import java.io.Closeable;
import java.util.List;

import okhttp3.internal.Util;
import okio.Source;

/**
 * The values of one DiskCache entry as they were when it was opened: one open source per value
 * file. Closing it closes the sources.
 */
public final class CacheSnapshot implements Closeable {
    public final List sources;

    public CacheSnapshot(DiskCache cache, String key, long sequenceNumber, List sources, long[] lengths) {
        this.sources = sources;
    }

    @Override
    public void close() {
        for (Object source : this.sources) {
            // closeQuietly swallows each close failure, so one failing source does not stop the
            // others from being closed.
            Util.closeQuietly((Source) source);
        }
    }
}

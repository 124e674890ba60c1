/*
 * Tracks one disk cache entry keyed by a string, with two value slots that each own a clean file
 * and a .tmp dirty file in the cache directory. openSnapshot turns the clean files into okio
 * Sources bundled in a CacheSnapshot. It checks the readable, zombie and currentEditor state and
 * the cache's civilizedFileSystem flag to decide whether it may open them.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.internal.Util;
import okio.Okio;
import okio.Source;

public final class DiskLruEntry {
    public final DiskCache cache;
    public final String key;
    /**
     * Length per slot, indexed like cleanFiles.
     */
    public final long[] lengths;
    public final ArrayList<File> cleanFiles;
    public final ArrayList<File> dirtyFiles;
    public boolean readable;
    public boolean zombie;
    public CacheEditor currentEditor;
    public int readCount;
    public long sequenceNumber;

    public DiskLruEntry(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList<>();
        this.dirtyFiles = new ArrayList<>();

        // For key abc the loop yields abc.0 and abc.0.tmp, then abc.1 and abc.1.tmp; resetting the
        // length to the key plus dot keeps each index from stacking onto the previous name.
        StringBuilder fileBuilder = new StringBuilder(key).append('.');
        int truncateTo = fileBuilder.length();
        for (int i = 0; i < 2; i++) {
            fileBuilder.append(i);
            cleanFiles.add(new File(cache.directory, fileBuilder.toString()));
            fileBuilder.append(".tmp");
            dirtyFiles.add(new File(cache.directory, fileBuilder.toString()));
            fileBuilder.setLength(truncateTo);
        }
    }

    /**
     * Returns null when the entry is unreadable. Where open files cannot be deleted, it also returns
     * null while an edit is open or the entry is a zombie.
     */
    public final CacheSnapshot openSnapshot() {
        if (!this.readable) {
            return null;
        } else if (!this.cache.civilizedFileSystem && this.currentEditor != null) {
            return null;
        } else if (!this.cache.civilizedFileSystem && this.zombie) {
            return null;
        } else {
            ArrayList sources = new ArrayList();
            // A copy, so later writes to this entry's lengths leave the snapshot's sizes
            // unchanged.
            long[] lengths = (long[]) this.lengths.clone();

            try {
                for (int i = 0; i < 2; i++) {
                    File file = (File) this.cleanFiles.get(i);
                    Source source = Okio.source(file);
                    if (!this.cache.civilizedFileSystem) {
                        // Where open files cannot be deleted, each opened file bumps readCount and
                        // is wrapped in EntrySource.
                        this.readCount++;
                        source = new EntrySource(source, this.cache, this);
                    }
                    sources.add(source);
                }
                return new CacheSnapshot(this.cache, this.key, this.sequenceNumber, sources, lengths);
            } catch (FileNotFoundException exception) {
                // A clean file is missing: the sources opened before it are closed, the entry is
                // removed from the cache, and null is returned even if the removal fails.
                int size = sources.size();
                for (int i = 0; i < size; i++) {
                    Object faultHidingSource = sources.get(i);
                    Util.closeQuietly((Source) faultHidingSource);
                }

                try {
                    cache.removeEntry(this);
                    return null;
                } catch (IOException ignored) {
                    return null;
                }
            }
        }
    }
}

/*
 * Keeps cached values as files under one directory, with each key's file lengths in an
 * access-ordered map and the total byte count in size. open builds the map from files already on
 * disk; edit and completeEdit move a dirty file into place; remove and trimToSize delete entries;
 * closing the last EntrySource of a zombie finishes a deletion that was put off. Each change
 * appends a CLEAN or REMOVE line to the journal and bumps operationCount, which needsRebuild
 * weighs against the live count before rebuild compacts the journal. edit, completeEdit, remove
 * and close lock the cache; removeEntry, trimToSize and rebuild take no lock themselves.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import okio.BufferedSink;
import okio.Okio;

/**
 * A size-bounded disk cache of entries with two value files each, kept in least-recently-used
 * order, with a journal of CLEAN and REMOVE lines that is rewritten when it has grown too long.
 */
public final class DiskCache {
    public final File directory;
    /**
     * The byte limit that trimToSize enforces; open passes Long.MAX_VALUE, so in a cache built by
     * open only maxEntryCount can cause eviction.
     */
    public final long maxSize;
    /** Access order, so the first entry is the least recently used. */
    public final LinkedHashMap<String, DiskLruEntry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * Running byte total of every entry's lengths, kept current by open, completeEdit and
     * removeEntry.
     */
    public long size;
    /** True when open files can be deleted (not on Windows-like file systems): readers need no lock. */
    public boolean civilizedFileSystem;
    /**
     * Set only by open; nothing in this class reads it.
     */
    public boolean initialized;
    public boolean closed;
    /**
     * Both failure flags are only ever cleared here, by a successful trimToSize or rebuild.
     */
    public boolean trimFailed;
    public boolean rebuildFailed;
    /** Journal lines written since the last rebuild that no longer describe a live entry. */
    public int operationCount;
    /**
     * Append sink on the journal file; it is null after close, and every journal write checks for
     * null, so operations still work without logging.
     */
    public BufferedSink writer;
    /** At most this many entries are kept. */
    public int maxEntryCount = Integer.MAX_VALUE;

    public DiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    /**
     * Deletes the entry's files and forgets it. An entry still being read or edited in a cache
     * that must not delete open files only becomes a zombie, removed when the last reader closes.
     */
    public final boolean removeEntry(DiskLruEntry entry) throws IOException {
        // The zombie path returns true without touching size, the journal or the map, so the entry
        // stays in lruEntries until its last EntrySource closes.
        if (!this.civilizedFileSystem && (entry.readCount > 0 || entry.currentEditor != null)) {
            entry.zombie = true;
            return true;
        }
        // Both value slots are visited; a missing file is fine. Example: lengths {100, 20} with
        // size 500 leave size 380. A file that exists but won't delete throws before the journal
        // line and the map removal, with earlier slots already zeroed.
        for (int i = 0; i < 2; i++) {
            File file = entry.cleanFiles.get(i);
            if (file.exists() && !file.delete()) {
                throw new IOException("failed to delete " + file);
            }
            this.size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        // Counts as a stale line, because the entry's earlier CLEAN line no longer describes
        // anything live.
        this.operationCount++;
        if (this.writer != null) {
            this.writer.writeUtf8("REMOVE ").writeUtf8(entry.key).writeByte('\n');
        }
        // Removes by key rather than through an iterator, so a caller must not be iterating
        // lruEntries when it calls this.
        this.lruEntries.remove(entry.key);
        return true;
    }

    /**
     * Opens a cache directory, creating it, with the files already in it as entries: "key.0" is
     * the value of key. Changes are appended to its journal.
     */
    public static DiskCache open(File directory, Object config) throws IOException {
        // Fails only when the path is not a directory and cannot be created.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("failed to create " + directory);
        }
        DiskCache cache = new DiskCache(directory, Long.MAX_VALUE);
        // list returns null on an I/O error, which leaves the cache empty instead of failing.
        String[] names = directory.list();
        if (names != null) {
            for (String name : names) {
                // Only slot 0 is scanned; for example, a 300-byte file photo.0 yields key photo
                // with lengths[0] = 300 and adds 300 to size.
                if (name.endsWith(".0")) {
                    DiskLruEntry entry = new DiskLruEntry(cache, name.substring(0, name.length() - 2));
                    entry.readable = true;
                    entry.lengths[0] = entry.cleanFiles.get(0).length();
                    cache.size += entry.lengths[0];
                    // Entries go in in listing order, which is file-system dependent, so that
                    // order becomes the starting least-recently-used order.
                    cache.lruEntries.put(entry.key, entry);
                }
            }
        }
        // Appends to any existing journal without replaying it; the map comes only from the files
        // on disk.
        cache.writer = Okio.buffer(Okio.appendingSink(new File(directory, "journal")));
        cache.initialized = true;
        return cache;
    }

    /** Starts writing the value of key; the edit ends with completeEdit. */
    public final synchronized CacheEditor edit(String key) {
        // An absent key gets a fresh unreadable entry at once; a second edit of the same key
        // replaces currentEditor.
        DiskLruEntry entry = this.lruEntries.get(key);
        if (entry == null) {
            entry = new DiskLruEntry(this, key);
            this.lruEntries.put(key, entry);
        }
        CacheEditor editor = new CacheEditor(entry);
        entry.currentEditor = editor;
        return editor;
    }

    /** A successful edit replaces the entry's value; a failed one leaves the old value, if any. */
    public static void completeEdit(DiskCache cache, CacheEditor editor, boolean success) throws IOException {
        synchronized (cache) {
            DiskLruEntry entry = editor.entry;
            File dirty = entry.dirtyFiles.get(0);
            File clean = entry.cleanFiles.get(0);
            // Success without a dirty file takes the else branch, so an edit that wrote nothing is
            // treated like a failure.
            if (success && dirty.exists()) {
                // The old clean file is deleted first because File.renameTo may fail on some
                // platforms when the target already exists.
                if (clean.exists() && !clean.delete()) {
                    throw new IOException("failed to delete " + clean);
                }
                if (!dirty.renameTo(clean)) {
                    throw new IOException("failed to rename " + dirty);
                }
                // Size moves by the difference; an old value of 100 bytes replaced by one of 250
                // adds 150.
                cache.size += clean.length() - entry.lengths[0];
                entry.lengths[0] = clean.length();
                entry.readable = true;
            } else {
                dirty.delete();
            }
            entry.currentEditor = null;
            cache.operationCount++;
            if (cache.writer != null) {
                // A failed edit of an already readable entry still logs CLEAN, since readable
                // stays true and the old value survives.
                cache.writer.writeUtf8(entry.readable ? "CLEAN " : "REMOVE ").writeUtf8(entry.key).writeByte('\n');
            }
            // A failed first edit leaves readable false, so the placeholder that edit created is
            // dropped again.
            if (!entry.readable) {
                cache.lruEntries.remove(entry.key);
            }
        }
    }

    public final synchronized boolean remove(String key) throws IOException {
        DiskLruEntry entry = this.lruEntries.get(key);
        // An unknown key returns false; otherwise the result of removeEntry, which is true even
        // when the entry only became a zombie.
        return entry != null && removeEntry(entry);
    }

    /**
     * Only the journal is closed; entries, files and open EntrySources stay as they are, and later
     * journal writes are skipped.
     */
    public final synchronized void close() throws IOException {
        if (this.writer != null) {
            this.writer.close();
            this.writer = null;
        }
        this.closed = true;
    }

    /** Deletes the directory and everything in it. */
    public static void deleteDirectory(File directory) throws IOException {
        // listFiles returns null when the path is not a directory or cannot be read, and then the
        // code goes straight to deleting the path itself.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file);
                } else if (!file.delete()) {
                    throw new IOException("failed to delete " + file);
                }
            }
        }
        // The exists check lets an already missing directory succeed without error.
        if (directory.exists() && !directory.delete()) {
            throw new IOException("failed to delete " + directory);
        }
    }

    /** Removes least recently used entries until the cache fits in maxSize and maxEntryCount. */
    public final void trimToSize() throws IOException {
        // Each round scans again from the head, because removeEntry changes the map and would
        // break a live iterator.
        while (this.size > this.maxSize || this.lruEntries.size() > this.maxEntryCount) {
            DiskLruEntry victim = null;
            Iterator<DiskLruEntry> it = this.lruEntries.values().iterator();
            while (it.hasNext()) {
                DiskLruEntry entry = it.next();
                // Zombies are passed over because removeEntry would only mark them again without
                // shrinking size, and the loop would never end.
                if (!entry.zombie) {
                    victim = entry;
                    break;
                }
            }
            // When every remaining entry is a zombie, trimming stops while still over budget and
            // leaves trimFailed unchanged.
            if (victim == null) {
                return;
            }
            removeEntry(victim);
        }
        this.trimFailed = false;
    }

    /** The journal is rewritten once it holds at least 2000 stale lines and more stale than live. */
    public final boolean needsRebuild() {
        // Example: 2500 stale lines with 1200 entries triggers a rebuild, 2500 with 3000 entries
        // does not, and 1999 never does.
        return this.operationCount >= 2000 && this.operationCount >= this.lruEntries.size();
    }

    /** Writes a fresh journal with one CLEAN line per readable entry and makes it current. */
    public final void rebuild() throws IOException {
        // The old writer is closed first so the old journal is not held open when it is deleted
        // below.
        if (this.writer != null) {
            this.writer.close();
        }
        File journal = new File(this.directory, "journal");
        File temp = new File(this.directory, "journal.tmp");
        BufferedSink sink = Okio.buffer(Okio.sink(temp));
        try {
            // A fixed header of four lines, the last one blank, comes before the entry lines.
            sink.writeUtf8("libcore.io.DiskLruCache").writeByte('\n');
            sink.writeUtf8("1").writeByte('\n');
            sink.writeUtf8("2").writeByte('\n');
            sink.writeByte('\n');
            // A snapshot of the values in least-recently-used order, so the new journal lists the
            // oldest entries first.
            for (DiskLruEntry entry : new ArrayList<>(this.lruEntries.values())) {
                // An entry under edit is written as DIRTY without lengths; any other entry as
                // CLEAN followed by both slot lengths, for example "CLEAN photo 300 0".
                if (entry.currentEditor != null) {
                    sink.writeUtf8("DIRTY ").writeUtf8(entry.key).writeByte('\n');
                } else {
                    sink.writeUtf8("CLEAN ").writeUtf8(entry.key);
                    for (long length : entry.lengths) {
                        sink.writeByte(' ').writeDecimalLong(length);
                    }
                    sink.writeByte('\n');
                }
            }
        } finally {
            // The temp sink is closed even when a write throws, and the journal stays untouched
            // because the swap comes afterwards.
            sink.close();
        }
        // Writing to a temp file and then renaming keeps a complete journal on disk until the new
        // one is fully written.
        if (journal.exists() && !journal.delete()) {
            throw new IOException("failed to delete " + journal);
        }
        if (!temp.renameTo(journal)) {
            throw new IOException("failed to rename " + temp);
        }
        this.writer = Okio.buffer(Okio.appendingSink(journal));
        this.rebuildFailed = false;
    }
}

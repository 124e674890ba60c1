/*
 * Gives the writer a stream over the entry's first dirty file and remembers whether any write to
 * it failed. Whoever finishes the edit can then tell success from failure.
 */
package unnamed;

/**
 * The open edit of one DiskCache entry. While an entry has one, readers and removal leave its
 * files alone.
 */
public final class CacheEditor {
    public final DiskLruEntry entry;
    public final DiskCache cache;
    /** A write to the new value failed; the edit must not be committed. */
    public boolean hasErrors;

    public CacheEditor(DiskLruEntry entry) {
        this.entry = entry;
        this.cache = entry.cache;
    }

    /** Writes the entry's new value; a failing write marks the edit as failed. */
    public java.io.OutputStream newOutputStream() throws java.io.IOException {
        // Each call opens the dirty file afresh and truncates it, so only the bytes from the last
        // stream end up in the file.
        return new java.io.FilterOutputStream(new java.io.FileOutputStream(entry.dirtyFiles.get(0))) {
            @Override
            public void write(byte[] b, int off, int len) throws java.io.IOException {
                try {
                    out.write(b, off, len);
                } catch (java.io.IOException e) {
                    // The flag is set before rethrowing, so the failure is recorded even if the
                    // caller swallows the exception.
                    hasErrors = true;
                    throw e;
                }
            }

            @Override
            public void write(int b) throws java.io.IOException {
                try {
                    out.write(b);
                } catch (java.io.IOException e) {
                    hasErrors = true;
                    throw e;
                }
            }
        };
    }
}

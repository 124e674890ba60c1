/*
 * Stores pending revenue uploads as a gson-written list, converting between AdRequest objects and
 * the flat Entry form. Every operation reads the whole file, changes the list in memory and writes
 * it back. All of this happens under the instance lock, so concurrent calls on one object never
 * interleave.
 */
package unnamed;

import com.fenrizo.ads.gromore.GroMoreCollectorApi;
import com.fenrizo.ads.gromore.RevenueRecord;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps pending revenue uploads in one JSON file: an array of {id, retry, uploadUrl, requestId,
 * codeId, adType, payload}, oldest first. Each change rewrites the file through a temporary copy,
 * so a crash leaves the old or the new list, never half of one.
 */
public final class PendingStoreFile implements PendingStore {
    private static final Gson GSON = new Gson();

    public final File file;

    public PendingStoreFile(File file) {
        this.file = file;
    }

    /** One line of the file. */
    static final class Entry {
        /**
         * gson maps fields to JSON keys by name, so renaming one makes existing files read it as
         * null or 0.
         */
        String id;
        int retry;
        String uploadUrl;
        String requestId;
        String codeId;
        String adType;
        GroMoreCollectorApi.RevenuePayload payload;
    }

    @Override
    public synchronized ArrayList loadAll() {
        ArrayList result = new ArrayList();
        for (Entry e : read()) {
            // The trailing null is the one record field the file does not keep.
            RevenueRecord record = new RevenueRecord(e.uploadUrl, e.requestId, e.codeId, e.adType, e.payload, null);
            // Each entry becomes an AdRequest with its stored retry count and id, in file order.
            result.add(new AdRequest(record, e.retry, e.id));
        }
        return result;
    }

    @Override
    public synchronized void save(AdRequest entry) {
        List<Entry> entries = read();
        // An entry saved again replaces the old one, so one id is stored once.
        entries.removeIf(e -> entry.id.equals(e.id));
        Entry e = new Entry();
        e.id = entry.id;
        e.retry = entry.priority;
        e.uploadUrl = entry.record.uploadUrl;
        e.requestId = entry.record.requestId;
        e.codeId = entry.record.codeId;
        e.adType = entry.record.adType;
        e.payload = entry.record.payload;
        // A re-saved id is removed and appended, so it moves to the newest end of the list.
        entries.add(e);
        write(entries);
    }

    @Override
    public synchronized void discard(AdRequest entry) {
        List<Entry> entries = read();
        // The file is rewritten only when an entry with that id was present.
        if (entries.removeIf(e -> entry.id.equals(e.id))) {
            write(entries);
        }
    }

    @Override
    public synchronized void updateRetry(AdRequest entry, int retry) {
        List<Entry> entries = read();
        for (Entry e : entries) {
            if (entry.id.equals(e.id)) {
                // Negative counts are stored as 0; an id that isn't in the file leaves it
                // untouched.
                e.retry = Math.max(0, retry);
                write(entries);
                return;
            }
        }
    }

    /** A missing or unreadable file reads as an empty list. */
    private List<Entry> read() {
        if (!file.isFile()) {
            return new ArrayList<>();
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // A file holding JSON null parses to null, handled below; any parse error falls to the
            // catch, and the next write replaces the unreadable file.
            List<Entry> entries = GSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                    new TypeToken<ArrayList<Entry>>() { }.getType());
            return entries == null ? new ArrayList<>() : entries;
        } catch (IOException | RuntimeException e) {
            return new ArrayList<>();
        }
    }

    private void write(List<Entry> entries) {
        // The temporary file sits beside the target so the rename stays within one directory.
        File tmp = new File(file.getPath() + ".tmp");
        try {
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                out.write(GSON.toJson(entries).getBytes(StandardCharsets.UTF_8));
            }
            // A failed write or rename deletes the temporary file and isn't reported, so the
            // stored list stays as it was and the caller is not told.
            if (!tmp.renameTo(file)) {
                throw new IOException("rename failed: " + file);
            }
        } catch (IOException e) {
            tmp.delete();
        }
    }
}

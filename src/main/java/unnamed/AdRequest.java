/*
 * Wraps a revenue record as a queued request with a non-negative priority, an in-flight flag and
 * an id. The id is the normalized requestId when there is one, else the record's dedupe key, else
 * a local id built from both clocks, a process-wide counter, the code id and the ad type.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

import com.fenrizo.ads.gromore.RevenueRecord;

public final class AdRequest {
    public static final AtomicLong idCounter = new AtomicLong();
    public final RevenueRecord record;
    public final String id;
    public int priority;
    public boolean inFlight;

    public AdRequest(RevenueRecord record, int priority, String requestId) {
        this.record = record;
        // Negative priorities clamp to 0, so -3 becomes 0.
        this.priority = Math.max(0, priority);
        String normalized = StringUtils.normalize(requestId);
        this.id = normalized == null ? createId(record) : normalized;
    }

    public static String createId(RevenueRecord record) {
        String key = record.dedupeKey();
        if (key != null) {
            return key;
        } else {
            // Null code id and ad type are written as empty parts, so with counter 3 and both null
            // the id ends in |3||. The counter keeps ids distinct even within one nanoTime tick.
            StringBuilder builder = new StringBuilder();
            builder.append("local|");
            builder.append(System.currentTimeMillis());
            builder.append("|");
            builder.append(System.nanoTime());
            builder.append("|");
            builder.append(idCounter.incrementAndGet());
            builder.append("|");
            String field = record.codeId;
            String value = field;
            if (field == null) {
                value = "";
            }

            builder.append(value);
            builder.append("|");
            field = record.adType;
            value = field;
            if (field == null) {
                value = "";
            }

            builder.append(value);
            return builder.toString();
        }
    }
}

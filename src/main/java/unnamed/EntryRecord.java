/*
 * A mutable record whose ints start at zero and whose collections start null; items and values are
 * raw types, so their element types go unchecked.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/** One named entry of AMap's usage record: its id, day and month, use count and values. */
public final class EntryRecord {
    public int dayOfMonth;
    public int entryId;
    public int usedCount;
    public int month;
    public long timestamp;
    public ArrayList items;
    public HashMap values;
}

/*
 * Static helpers that produce UTC calendars, so date handling is not shifted by the device's time
 * zone.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Calendars in UTC, as the date picker keeps its dates.
 */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    /** A UTC calendar at the time of the given one, or cleared (the epoch) when it is null. */
    public static Calendar newCalendar(Calendar source) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (source == null) {
            utc.clear();
        } else {
            utc.setTimeInMillis(source.getTimeInMillis());
        }
        return utc;
    }

    /** Today at midnight UTC, taken from the local date. */
    public static Calendar today() {
        Calendar now = Calendar.getInstance();
        Calendar utc = newCalendar(null);
        // The local year, month and day go into a cleared UTC calendar, so the time fields stay
        // zero. For example, 23:30 local on the 5th gives the 5th at 00:00 UTC in any device zone.
        utc.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        return utc;
    }
}

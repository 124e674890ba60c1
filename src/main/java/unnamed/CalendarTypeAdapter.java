/*
 * Converts a Calendar to and from a JSON object of six integer fields, year through second, and
 * maps JSON null to null in both directions. write emits the raw Calendar field values and read
 * passes them back to a GregorianCalendar constructor, so month stays zero-based on both sides.
 * Milliseconds and time zone are not carried, and read builds the result in the default time zone.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        reader.beginObject();

        // Any field missing from the object stays 0; the calendar is lenient by default, so a
        // missing dayOfMonth resolves to the last day of the previous month.
        int year = 0;
        int month = 0;
        int dayOfMonth = 0;
        int hourOfDay = 0;
        int minute = 0;
        int second = 0;

        while (reader.peek() != JsonToken.END_OBJECT) {
            String nextName = reader.nextName();
            // Every value is read with nextInt, including values under unknown names, so each
            // value in the object has to parse as an int.
            int nextInt = reader.nextInt();
            switch (nextName) {
                case "year":
                    year = nextInt;
                    break;
                case "month":
                    month = nextInt;
                    break;
                case "dayOfMonth":
                    dayOfMonth = nextInt;
                    break;
                case "hourOfDay":
                    hourOfDay = nextInt;
                    break;
                case "minute":
                    minute = nextInt;
                    break;
                case "second":
                    second = nextInt;
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        return new GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute, second);
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        Calendar calendar = (Calendar) value;
        if (calendar == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("year");
        out.value(calendar.get(Calendar.YEAR));
        out.name("month");
        out.value(calendar.get(Calendar.MONTH));
        out.name("dayOfMonth");
        out.value(calendar.get(Calendar.DAY_OF_MONTH));
        out.name("hourOfDay");
        out.value(calendar.get(Calendar.HOUR_OF_DAY));
        out.name("minute");
        out.value(calendar.get(Calendar.MINUTE));
        out.name("second");
        out.value(calendar.get(Calendar.SECOND));
        out.endObject();
    }
}

/*
 * Gson adapter that converts between URL and its string form. read turns a JSON null, or the
 * string "null", into null and builds a URL from any other string. A malformed string's exception
 * is rethrown unchecked through sneakyThrow. write emits JSON null for a null URL and otherwise
 * its toExternalForm text.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.URL;

public class UrlTypeAdapter extends TypeAdapter {
    public UrlTypeAdapter() {
        super();
    }

    @Override
    public final Object read(JsonReader reader) {
        try {
            if(reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            String value = reader.nextString();
            // The literal string "null" also reads as null.
            if(value.equals("null")) {
                return null;
            }
            return new URL(value);
        }
        catch(Throwable thrown) {
            // sneakyThrow throws the original exception itself; the throw here only satisfies the
            // compiler.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        URL url = (URL)value;
        // A null URL is written as JSON null.
        writer.value(url == null ? null : url.toExternalForm());
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * A Gson adapter that reads a JSON string into a new StringBuilder and writes a builder back out
 * as its string value.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringBuilderAdapter extends TypeAdapter {
  @Override public final Object read(JsonReader in) throws IOException {
    // A JSON null is consumed and read returns null.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    // A JSON value that is not a string or null makes nextString throw.
    return new StringBuilder(in.nextString());
  }

  @Override public final void write(JsonWriter out, Object value) throws IOException {
    StringBuilder builder = (StringBuilder) value;
    // A null builder is written as JSON null.
    out.value(builder == null ? null : builder.toString());
  }
}

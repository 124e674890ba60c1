package unnamed;

import com.google.gson.TypeAdapter;

public class StringBuilderAdapter extends TypeAdapter {
  @Override public final Object read(JsonTokenReader in) {
    // When peek reports 9, the token is consumed and read returns null.
    if (in.peek() == 9) {
      in.nextNull();
      return null;
    }
    return new StringBuilder(in.nextString());
  }

  @Override public final void write(JsonTokenWriter out, Object value) {
    StringBuilder builder = (StringBuilder) value;
    // A null builder is written as a JSON null.
    out.value(builder == null ? null : builder.toString());
  }
}

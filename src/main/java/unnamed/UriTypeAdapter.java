/*
 * Converts java.net.URI values to and from JSON strings for Gson. Reading maps a JSON null or the
 * literal string "null" to null and wraps a malformed URI in JsonIOException. Writing emits the
 * URI's ASCII form, or a JSON null for a null URI.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class UriTypeAdapter extends TypeAdapter {
   @Override
   public final Object read(JsonReader reader) throws IOException {
      if(reader.peek() == JsonToken.NULL) {
         reader.nextNull();
         return null;
      }

      try {
         String value = reader.nextString();
         if(value.equals("null")) {
            return null;
         }

         return new URI(value);
      } catch (URISyntaxException e) {
         throw new JsonIOException(e);
      }
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      URI uri = (URI)value;
      String text;
      if(uri == null) {
         text = null;
      } else {
         // toASCIIString escapes non-ASCII characters, so the written text can differ from the
         // text that was read.
         text = uri.toASCIIString();
      }

      writer.value(text);
   }
}

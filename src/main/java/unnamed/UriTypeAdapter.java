package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import java.net.URI;
import java.net.URISyntaxException;

public class UriTypeAdapter extends TypeAdapter {
   @Override
   public final Object read(JsonInput reader) {
      // Token 9 marks a JSON null.
      if(reader.peekToken() == 9) {
         reader.consumeNull();
         return null;
      }

      try {
         String value = reader.readString();
         // The literal string "null" is also read as a null URI.
         if(value.equals("null")) {
            return null;
         }

         return new URI(value);
      } catch (URISyntaxException e) {
         // Malformed URI text fails the read with JsonIOException.
         throw new JsonIOException(e);
      }
   }

   @Override
   public final void write(JsonOutput writer, Object value) {
      URI uri = (URI)value;
      String text;
      if(uri == null) {
         text = null;
      } else {
         // Writes the ASCII form, with non-ASCII characters escaped.
         text = uri.toASCIIString();
      }

      writer.writeString(text);
   }
}

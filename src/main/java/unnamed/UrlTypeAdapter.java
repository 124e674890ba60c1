package unnamed;

import com.google.gson.TypeAdapter;

import java.net.URL;

public class UrlTypeAdapter extends TypeAdapter {
    public UrlTypeAdapter() {
        super();
    }

    @Override
    public final Object read(JsonTokenReader reader) {
        try {
            // 9 marks a JSON null as the next token
            if(reader.peekKind() == 9) {
                reader.consumeNull();
                return null;
            }

            String value = reader.readString();
            // The literal text "null" is also read as a null URL.
            if(value.equals("null")) {
                return null;
            }
            return new URL(value);
        }
        catch(Throwable thrown) {
            // MalformedURLException and other failures propagate unchanged, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void write(JsonTokenWriter writer, Object value) {
        URL url = (URL)value;
        // A null URL is written as a null string value.
        writer.writeString(url == null ? null : url.toExternalForm());
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

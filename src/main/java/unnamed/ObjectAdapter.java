/*
 * A gson TypeAdapter for values declared as Object that hands every read and write to the adapter
 * gson's ObjectTypeAdapter factory builds for the given number strategy. The delegate is created
 * once in the constructor and reused for all calls.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ObjectTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adapter for the declared type Object: JSON objects become maps, arrays lists, numbers follow the
 * given strategy. gson's own ObjectTypeAdapter does the work; its constructor is not public, so it
 * is obtained through its factory.
 */
public final class ObjectAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    public ObjectAdapter(Gson gson, ToNumberStrategy toNumberStrategy) {
        // The strategy decides how JSON numbers are read, for example as Double or as a lazily
        // parsed number.
        this.delegate = ObjectTypeAdapter.getFactory(toNumberStrategy).create(gson, TypeToken.get(Object.class));
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return this.delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        this.delegate.write(out, value);
    }
}

/*
 * A Gson TypeAdapter decorator: reading goes straight to the declared adapter, while writing picks
 * an adapter for each value. For example, with declared type Animal and a Dog value, write asks
 * Gson for Dog's adapter and so writes Dog's own fields, while reading still builds whatever the
 * Animal adapter builds.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Wraps the adapter of a declared type. Reading uses it as is; writing switches to the adapter of
 * the value's runtime class when the declared type says less than the value is (Object, a type
 * variable, or a superclass), so subclass fields are not lost.
 */
public final class RuntimeTypeAdapter extends TypeAdapter {
    public final Gson gson;
    public final TypeAdapter delegate;
    public final Type type;

    public RuntimeTypeAdapter(Gson gson, TypeAdapter delegate, Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return this.delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        TypeAdapter chosen = this.delegate;
        // Null values, parameterized types such as List<Dog>, and values whose class equals the
        // declared type all keep the delegate; Object.class also passes the Class test.
        if (value != null && (this.type == Object.class || this.type instanceof TypeVariable
                || this.type instanceof Class) && value.getClass() != this.type) {
            // The adapter for the concrete class is looked up again on every write of such a
            // value.
            chosen = this.gson.getAdapter(TypeToken.get(value.getClass()));
        }
        chosen.write(out, value);
    }
}

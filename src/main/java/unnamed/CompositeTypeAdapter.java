/*
 * One TypeAdapter class with two behaviours chosen by kind, holding the constructor arguments as
 * untyped first and second. Kind 0 builds a fresh collection from the object constructor and fills
 * it element by element, and writes arrays the same way. Kind 1 delegates to the factory's adapter
 * and, when reading, rejects a value outside the requested subclass. Writing in kind 1 passes
 * straight through.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;

/**
 * Two adapters of gson's type-adapter factories under one name. Kind 0 reads and writes a
 * collection as a JSON array, one element at a time through the element adapter. Kind 1 hands a
 * type-hierarchy match to the factory's adapter and checks that what it reads is of the requested
 * subclass.
 */
public final class CompositeTypeAdapter extends TypeAdapter {
    public final int kind;
    public final Object first;
    public final Object second;

    /** Collection adapter: elements go through elementAdapter, new collections come from constructor. */
    public CompositeTypeAdapter(RuntimeTypeAdapter elementAdapter, ObjectConstructor constructor) {
        this.kind = 0;
        this.first = elementAdapter;
        this.second = constructor;
    }

    /** Hierarchy adapter for the factory's adapter, narrowed to the requested subclass. */
    public CompositeTypeAdapter(TypeFilterAdapterFactory factory, Class requestedType) {
        this.kind = 1;
        this.first = factory;
        this.second = requestedType;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (this.kind == 0) {
            // A JSON null becomes a null collection, not an empty one. The null token must be
            // consumed so the reader moves on.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // A new collection for each read, so results never share state.
            Collection collection = (Collection) ((ObjectConstructor) this.second).construct();
            in.beginArray();
            while (in.hasNext()) {
                // Elements are read in order until the array ends: [1,2] adds two elements, and []
                // gives an empty collection.
                collection.add(((RuntimeTypeAdapter) this.first).read(in));
            }
            in.endArray();
            return collection;
        }
        Class requestedType = (Class) this.second;
        // A null result skips the check, since null fits any reference type.
        Object result = ((TypeFilterAdapterFactory) this.first).adapter.read(in);
        // A value of another branch of the hierarchy must not reach a field of the requested type.
        if (result != null && !requestedType.isInstance(result)) {
            throw new JsonSyntaxException("Expected a " + requestedType.getName() + " but was "
                    + result.getClass().getName() + "; at path " + in.getPreviousPath());
        }
        return result;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (this.kind == 0) {
            // A null collection is written as JSON null, mirroring read.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginArray();
            for (Object element : (Collection) value) {
                ((RuntimeTypeAdapter) this.first).write(out, element);
            }
            out.endArray();
            return;
        }
        ((TypeFilterAdapterFactory) this.first).adapter.write(out, value);
    }
}

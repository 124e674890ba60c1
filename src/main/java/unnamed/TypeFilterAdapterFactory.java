package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * kind 0 matches an exact class, kind 1 a class and its subclasses, and any other kind an exact
 * TypeToken. typeKey must be a Class for kinds 0 and 1 and a TypeToken otherwise.
 */
public final class TypeFilterAdapterFactory implements TypeAdapterFactory {

    public final int kind;
    public final Object typeKey;
    public final TypeAdapter adapter;

    public TypeFilterAdapterFactory(Object typeKey, TypeAdapter typeAdapter, int kind) {
        this.kind = kind;
        this.typeKey = typeKey;
        this.adapter = typeAdapter;
    }

    @Override // com.google.gson.TypeAdapterFactory
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        Object key = this.typeKey;
        TypeAdapter typeAdapter = this.adapter;
        switch (this.kind) {
            case 0:
                if (typeToken.getRawType() != ((Class) key)) {
                    return null;
                }
                return typeAdapter;
            case 1:
                Class cls = typeToken.getRawType();
                if (((Class) key).isAssignableFrom(cls)) {
                    // For hierarchy matches the stored adapter is not returned directly. It is
                    // wrapped with this factory and the requested subclass.
                    return new CompositeTypeAdapter(this, cls);
                }
                return null;
            default:
                // Matches by TypeToken.equals, not by raw class.
                if (typeToken.equals((TypeToken) key)) {
                    return typeAdapter;
                }
                return null;
        }
    }

    @Override
    public String toString() {
        TypeAdapter typeAdapter = this.adapter;
        Object key = this.typeKey;
        switch (this.kind) {
            case 0:
                return "Factory[type=" + ((Class) key).getName() + ",adapter=" + typeAdapter + "]";
            case 1:
                return "Factory[typeHierarchy=" + ((Class) key).getName() + ",adapter=" + typeAdapter + "]";
            // Only kinds 0 and 1 describe their key and adapter.
            default:
                return super.toString();
        }
    }
}

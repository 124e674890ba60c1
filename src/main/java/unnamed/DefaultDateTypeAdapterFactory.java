package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.util.Date;

public class DefaultDateTypeAdapterFactory implements TypeAdapterFactory {
    @Override // com.google.gson.TypeAdapterFactory
    public final TypeAdapter create(Gson gson, TypeInfo typeToken) {
        // Only the exact raw type Date matches. Subclasses of Date get null.
        if (typeToken.rawType == Date.class) {
            // Each matching call builds a new adapter, so no instance is shared between Gson
            // lookups.
            return new DateAdapter(DateKind.DATE, 2, 2);
        }
        return null;
    }

    @Override
    public final String toString() {
        return "DefaultDateTypeAdapter#DEFAULT_STYLE_FACTORY";
    }
}

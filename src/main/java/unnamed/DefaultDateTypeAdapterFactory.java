package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.Date;

public class DefaultDateTypeAdapterFactory implements TypeAdapterFactory {
    @Override // com.google.gson.TypeAdapterFactory
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        // Only the exact raw type Date matches. Subclasses of Date get null.
        if (typeToken.getRawType() == Date.class) {
            // Each matching call builds a new adapter, so no instance is shared between Gson
            // lookups.
            // Styles 2 and 2 are DateFormat.DEFAULT for date and time.
            return DefaultDateTypeAdapter.DateType.DATE.createAdapterFactory(2, 2).create(gson, typeToken);
        }
        return null;
    }

    @Override
    public final String toString() {
        return "DefaultDateTypeAdapter#DEFAULT_STYLE_FACTORY";
    }
}

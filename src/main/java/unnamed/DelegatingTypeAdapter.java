/*
 * Abstract Gson adapter base whose subclasses name the adapter that serialization is delegated to.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter;

public abstract class DelegatingTypeAdapter extends SerializationDelegatingTypeAdapter {
   public abstract TypeAdapter getSerializationDelegate();
}

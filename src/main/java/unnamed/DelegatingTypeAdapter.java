package unnamed;

import com.google.gson.TypeAdapter;

public abstract class DelegatingTypeAdapter extends TypeAdapter {
   /**
    * Subclasses supply the adapter that serialization is handed to.
    */
   public abstract TypeAdapter getSerializationDelegate();
}

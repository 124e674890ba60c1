package unnamed;

import android.app.Dialog;
import android.content.Context;

public abstract class BaseDialog extends Dialog {
   /**
    * Subclasses get a Dialog built with the given Context.
    */
   protected BaseDialog(Context context) {
      super(context);
   }
}

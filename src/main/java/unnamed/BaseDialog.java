package unnamed;

import android.app.Dialog;

public abstract class BaseDialog extends Dialog {
   /**
    * Subclasses get a Dialog built with a null Context.
    */
   protected BaseDialog() {
      super(null);
   }
}

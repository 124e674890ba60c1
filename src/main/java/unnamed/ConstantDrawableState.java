/*
 * Hands back the same Drawable instance from newDrawable instead of a copy, and reports no
 * changing configurations.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class ConstantDrawableState extends Drawable.ConstantState {
   public final Drawable drawable;

   public ConstantDrawableState(Drawable drawable) {
      super();
      this.drawable = drawable;
   }

   public final int getChangingConfigurations() {
      return 0;
   }

   public final Drawable newDrawable() {
      return this.drawable;
   }
}

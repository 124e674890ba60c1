package unnamed;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class IndicatorAnimationCallback extends Animatable2Compat.AnimationCallback {
   public final ProgressIndicatorHost indicator;

   public IndicatorAnimationCallback(ProgressIndicatorHost indicator) {
      super();
      this.indicator = indicator;
   }

   /**
    * Once the drawable's animation ends, the indicator becomes determinate and its stored
    * progress is passed to setProgressCompat.
    */
   public final void onAnimationEnd(Drawable drawable) {
      this.indicator.setIndeterminate(false);
      this.indicator.setProgressCompat(this.indicator.storedProgress);
   }
}

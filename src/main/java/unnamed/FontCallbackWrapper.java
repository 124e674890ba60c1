/*
 * Forwards font retrieval results to a TypefaceCallback while applied is false: a retrieved
 * typeface is passed on, and on failure the typeface given at construction is passed instead. Once
 * applied is true, both callbacks do nothing.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontCallbackWrapper extends FontCallback {
   public boolean applied;
   public final Typeface typeface;
   public final TypefaceCallback target;

   public FontCallbackWrapper(TypefaceCallback target, Typeface typeface) {
      this.typeface = typeface;
      this.target = target;
   }

   @Override
   public final void onFontRetrievalFailed(int reason) {
      if(!this.applied) {
         this.target.onTypefaceRetrieved(this.typeface);
      }
   }

   @Override
   public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
      if(!this.applied) {
         this.target.onTypefaceRetrieved(typeface);
      }
   }
}

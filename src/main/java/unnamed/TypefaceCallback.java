/*
 * Single-method callback that receives a Typeface once it is retrieved.
 */
package unnamed;

import android.graphics.Typeface;

public interface TypefaceCallback {
    void onTypefaceRetrieved(Typeface typeface);
}

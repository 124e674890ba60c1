/*
 * Adds the system window insets to a view's padding on the sides chosen at construction, then
 * passes the view, the insets and the updated padding to a delegate listener. For right-to-left
 * layouts, the start and end inset amounts go into the opposite padding fields.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class RelativePaddingInsetsListener implements InsetsListener {

    /**
     * Each flag turns on one side. The top padding is never changed here.
     */
    public final boolean applyBottom;
    public final boolean applyStart;
    public final boolean applyEnd;
    public final InsetsListener delegate;

    public RelativePaddingInsetsListener(
        boolean applyBottom,
        boolean applyStart,
        boolean applyEnd,
        InsetsListener delegate) {
      this.applyBottom = applyBottom;
      this.applyStart = applyStart;
      this.applyEnd = applyEnd;
      this.delegate = delegate;
    }

    @Override
    @NonNull
    public final WindowInsetsCompat onApplyWindowInsets(
        @NonNull View view,
        @NonNull WindowInsetsCompat insets,
        @NonNull RectBounds initialPadding) {
      // The padding object is changed in place, so the delegate sees the added amounts. For
      // example, a bottom of 10 plus an inset of 24 gives 34.
      if (this.applyBottom) {
        initialPadding.bottom += insets.getSystemWindowInsetBottom();
      }

      // In right-to-left layouts, the left inset goes into the right field and the right inset
      // goes into the left field.
      boolean isRtl = ViewUtils.isLayoutRtl(view);
      if (this.applyStart) {
        if (isRtl) {
          initialPadding.right += insets.getSystemWindowInsetLeft();
        } else {
          initialPadding.left += insets.getSystemWindowInsetLeft();
        }
      }
      if (this.applyEnd) {
        if (isRtl) {
          initialPadding.left += insets.getSystemWindowInsetRight();
        } else {
          initialPadding.right += insets.getSystemWindowInsetRight();
        }
      }

      // The left field is passed as start padding and the right field as end padding.
      view.setPaddingRelative(
          initialPadding.left, initialPadding.top, initialPadding.right, initialPadding.bottom);
      // Post process the insets.
      delegate.onApplyWindowInsets(view, insets, initialPadding);

      // The insets are returned as received, so nothing is consumed here.
      return insets;
    }
}

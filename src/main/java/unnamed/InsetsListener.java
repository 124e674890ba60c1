/*
 * Implementations receive the saved initial padding and return the insets, consumed or not, for
 * the caller to use.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;

/**
 * Hears window insets together with a copy of the view's padding from before any insets, so it
 * can pad the view from its initial padding each time instead of adding up.
 */
public interface InsetsListener {
    WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets, @NonNull RectBounds initialPadding);
}

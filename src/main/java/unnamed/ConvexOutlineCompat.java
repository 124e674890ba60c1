/*
 * Static wrapper that shapes an Outline through setConvexPath; the class is abstract with one
 * static method, and DoNotInline keeps that call in its own method.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;

public abstract class ConvexOutlineCompat {
    /**
     * Before API 30 an outline takes only a convex path; a concave one throws
     * IllegalArgumentException.
     */
    @SuppressWarnings("deprecation")
    @DoNotInline
    public static void setConvexPath(@NonNull Outline outline, @NonNull Path path) {
        // The deprecation warning is suppressed because API 30 deprecates setConvexPath in favour
        // of setPath.
        outline.setConvexPath(path);
    }
}

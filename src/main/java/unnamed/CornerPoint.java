/*
 * Pairs a corner position with the rounding to apply there; the one-argument constructor gives an
 * Unrounded corner.
 */
package unnamed;

import android.graphics.PointF;

import androidx.graphics.shapes.CornerRounding;

public final class CornerPoint {
    public final PointF center;

    public final CornerRounding rounding;

    public CornerPoint(final PointF center) {
        this(center, CornerRounding.Unrounded);
    }

    public CornerPoint(final PointF center, final CornerRounding rounding) {
        this.center = center;
        this.rounding = rounding;
    }
}

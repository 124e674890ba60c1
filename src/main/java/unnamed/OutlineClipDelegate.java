/*
 * Base for clipping a FrameLayout to a rounded rectangle: holds the mask bounds, corner radius and
 * compat flag that subclasses read when applying clipping.
 */
package unnamed;

import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * Clips a frame to a rounded mask, by the view outline where the platform allows it, otherwise by
 * drawing (compat clipping).
 */
public abstract class OutlineClipDelegate {
    public boolean compatClipping;
    /** The mask the frame is clipped to, in the frame's coordinates; empty until set. */
    public final RectF maskBounds = new RectF();
    public float cornerRadius;

    public abstract boolean isCompatClipping();

    public abstract void applyClipping(FrameLayout layout);
}

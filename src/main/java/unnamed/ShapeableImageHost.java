/*
 * A ShapeableImageView subclass that adds public fields for a shape drawable and a destination
 * rectangle. destination starts empty and is final, so callers change its values in place instead
 * of replacing it.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Shapeable image view state that material keeps private, held here for the app: shadowDrawable
 * gives the outline its shape, destination is the bounds the image is drawn in.
 */
public class ShapeableImageHost extends ShapeableImageView {
    public MaterialShapeDrawable shadowDrawable;
    public final RectF destination = new RectF();

    public ShapeableImageHost(Context context) {
        super(context);
    }
}

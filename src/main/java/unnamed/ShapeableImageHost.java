package unnamed;

import android.content.Context;
import android.graphics.RectF;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * The shapeable image view members that the app's shrunk material exposes and the real one keeps
 * private: shadowDrawable gives the outline its shape, destination is the bounds the image is drawn
 * in.
 */
public class ShapeableImageHost extends ShapeableImageView {
    public MaterialShapeDrawable shadowDrawable;
    public final RectF destination = new RectF();

    public ShapeableImageHost(Context context) {
        super(context);
    }
}

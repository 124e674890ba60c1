package unnamed;

import android.content.Context;
import android.graphics.RectF;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * The shapeable image view members that the app's shrunk material exposes and the real one keeps
 * private: h the drawable that gives the outline its shape, b the bounds the image is drawn in.
 */
public class ShapeableImageHost extends ShapeableImageView {
    public MaterialShapeDrawable h;
    public final RectF b = new RectF();

    public ShapeableImageHost(Context context) {
        super(context);
    }
}

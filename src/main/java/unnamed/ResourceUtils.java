/*
 * Converts one styled attribute into a material CornerSize.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.TypedValue;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;

/**
 * Reads styled attribute values into material types.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /**
     * A dimension gives a fixed corner size in pixels, a fraction one relative to the shape's
     * size; anything else, or no value, gives defaultValue.
     */
    public static CornerSize getCornerSize(TypedArray attributes, int index, CornerSize defaultValue) {
        // peekValue returns null when the attribute is absent, and the default is returned.
        TypedValue value = attributes.peekValue(index);
        if (value == null) {
            return defaultValue;
        }
        if (value.type == TypedValue.TYPE_DIMENSION) {
            // Example: a 4dp value on a density-2 screen gives an absolute corner size of 8
            // pixels.
            return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(value.data, attributes.getResources().getDisplayMetrics()));
        }
        if (value.type == TypedValue.TYPE_FRACTION) {
            // With a base of 1, a fraction such as 50% becomes 0.5 of the shape's size.
            return new RelativeCornerSize(value.getFraction(1.0f, 1.0f));
        }
        return defaultValue;
    }
}

/*
 * Holds one shared alpha value taken from a fixed packed color.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorConstants {
    public static final int TRANSLUCENT_ALPHA = Color.alpha(-1728053248);
}

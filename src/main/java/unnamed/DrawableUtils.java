/*
 * Static, stateless helpers for layering, tinting and state-tagging drawables and for setting view
 * outlines from a path. Each method picks its path from its inputs or from the running API level,
 * and none of them calls another in this class.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Arrays;

public abstract class DrawableUtils {
   /**
    * Returns the other drawable when either one is null; otherwise builds a two-layer
    * LayerDrawable with top sized and centered over bottom. A width or height of -1 takes top's
    * intrinsic size, falling back to bottom's when top's is also -1.
    */
   public static Drawable combineDrawables(Drawable bottom, Drawable top, int width, int height) {
      if(bottom == null) {
         return top;
      } else if(top == null) {
         return bottom;
      } else {
         int size;
         if(width == -1) {
            size = top.getIntrinsicWidth();
            if(size == -1) {
               size = bottom.getIntrinsicWidth();
            }

            width = size;
         }

         if(height == -1) {
            size = top.getIntrinsicHeight();
            if(size == -1) {
               size = bottom.getIntrinsicHeight();
            }

            height = size;
         }

         // Shrink the top layer to fit inside the bottom one, keeping its aspect ratio.
         if(width > bottom.getIntrinsicWidth() || height > bottom.getIntrinsicHeight()) {
            // Example: top 200x100 over a 100x100 bottom gives topRatio 2, bottomRatio 1, so width
            // becomes 100 and height 100 / 2 = 50.
            float topRatio = (float)width / (float)height;
            float bottomRatio = (float)bottom.getIntrinsicWidth() / (float)bottom.getIntrinsicHeight();
            if(topRatio >= bottomRatio) {
               width = bottom.getIntrinsicWidth();
               height = (int)((float)width / topRatio);
            } else {
               height = bottom.getIntrinsicHeight();
               width = (int)((float)height * topRatio);
            }
         }

         LayerDrawable layers = new LayerDrawable(new Drawable[]{bottom, top});
         // Layer 1 is top; bottom keeps the drawable's full bounds.
         layers.setLayerSize(1, width, height);
         layers.setLayerGravity(1, Gravity.CENTER);
         return layers;
      }
   }

   public static Drawable tintDrawable(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode) {
      if(drawable == null) {
         return null;
      }

      // Without a tint list the drawable comes back unwrapped and unmutated; mutate keeps the tint
      // off other drawables sharing the same constant state.
      if(tintList != null) {
         drawable = DrawableCompat.wrap(drawable).mutate();
         drawable.setTintList(tintList);
         if(tintMode != null) {
            drawable.setTintMode(tintMode);
         }
      }

      return drawable;
   }

   /**
    * Scans in order: reaching state_checked returns the same array, while reaching a 0 first
    * returns a copy with state_checked in that slot. If neither is found, it returns a copy one
    * longer with state_checked appended, so {a} becomes {a, checked}.
    */
   public static int[] withCheckedState(int[] states) {
      for(int i = 0; i < states.length; ++i) {
         int state = states[i];
         if(state == android.R.attr.state_checked) {
            return states;
         }

         if(state == 0) {
            int[] copy = (int[])states.clone();
            copy[i] = android.R.attr.state_checked;
            return copy;
         }
      }

      int[] extended = Arrays.copyOf(states, states.length + 1);
      extended[states.length] = android.R.attr.state_checked;
      return extended;
   }

   /**
    * Only solid colors convert: a ColorDrawable becomes a single-color list, and on API 29 and up
    * a ColorStateListDrawable gives its own list. Anything else gives null.
    */
   public static ColorStateList getTintList(Drawable drawable) {
      if(drawable instanceof ColorDrawable) {
         return ColorStateList.valueOf(((ColorDrawable)drawable).getColor());
      } else if(Build.VERSION.SDK_INT >= 29 && drawable instanceof ColorStateListDrawable) {
         return ((ColorStateListDrawable)drawable).getColorStateList();
      } else {
         return null;
      }
   }

   /**
    * API 30 and up accept any path. API 29 tries the convex setter and ignores a rejection. Below
    * 29, only convex paths are set and other paths leave the outline unchanged.
    */
   public static void setPathOutline(Outline outline, Path path) {
      int sdk = Build.VERSION.SDK_INT;
      if(sdk >= 30) {
         OutlineCompat.setOutlinePath(outline, path);
         return;
      }

      if(sdk >= 29) {
         try {
            ConvexOutlineCompat.setConvexPath(outline, path);
         } catch (IllegalArgumentException e) {
            // Non-convex paths are rejected here; the outline stays unchanged.
         }
         return;
      }

      if(path.isConvex()) {
         ConvexOutlineCompat.setConvexPath(outline, path);
      }
   }
}

package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Kind 0 outlines a shapeable image view by its shape; kind 2 outlines a clipping delegate's view
 * by the delegate's rounded mask.
 */
public final class ShapeOutlineProvider extends ViewOutlineProvider {
   public final int kind;
   public final ShapeableImageHost view;
   public final OutlineClipDelegate delegate;
   public final Rect bounds = new Rect();

   public ShapeOutlineProvider(ShapeableImageHost view) {
      this.kind = 0;
      this.view = view;
      this.delegate = null;
   }

   public ShapeOutlineProvider(int kind, OutlineClipDelegate delegate) {
      this.kind = kind;
      this.view = null;
      this.delegate = delegate;
   }

   @Override
   public final void getOutline(View target, Outline outline) {
      if(this.kind == 2) {
         // Nothing to outline until the delegate has a mask.
         if(!this.delegate.maskBounds.isEmpty()) {
            this.delegate.maskBounds.round(this.bounds);
            outline.setRoundRect(this.bounds, this.delegate.cornerRadius);
         }
         return;
      }
      ShapeableImageHost imageView = this.view;
      // Without a shape the outline is left unchanged and nothing below runs.
      if(imageView.getShapeAppearanceModel() == null) {
         return;
      }

      // Created on first use and kept on the view, so later outline requests reuse it.
      if(imageView.shadowDrawable == null) {
         imageView.shadowDrawable = new MaterialShapeDrawable(imageView.getShapeAppearanceModel());
      }

      imageView.destination.round(this.bounds);
      imageView.shadowDrawable.setBounds(this.bounds);
      imageView.shadowDrawable.getOutline(outline);
   }
}

package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
   public final ShapeableImageView view;
   public final Rect bounds = new Rect();

   public ShapeOutlineProvider(ShapeableImageView view) {
      this.view = view;
   }

   @Override
   public final void getOutline(View target, Outline outline) {
      ShapeableImageView imageView = this.view;
      // When this field is null the outline is left unchanged and nothing below runs.
      if(imageView.i == null) {
         return;
      }

      // Created on first use and kept on the view, so later outline requests reuse it.
      if(imageView.h == null) {
         imageView.h = new ShapeBaseView(imageView.i);
      }

      imageView.b.round(this.bounds);
      imageView.h.setBounds(this.bounds);
      imageView.h.getOutline(outline);
   }
}

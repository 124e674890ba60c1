/*
 * A Material shape drawable that paints a tooltip with a single centered line of text and a
 * marker-shaped arrow on its bottom edge, scaled around a pivot. draw shifts the body and text
 * sideways by computeEdgeOffset, and getArrowShapeModel moves the arrow by the negated amount,
 * clamped to the width. onBoundsChange rebuilds the shape with that arrow only while
 * shapeNeedsUpdate is set, and the intrinsic size comes from the text measurements and the
 * minimums.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.shape.MarkerEdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.OffsetEdgeTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class TooltipDrawable extends MaterialShapeDrawable implements TextDrawableHelper.TextDrawableDelegate {
  public final Context context;

  public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

  public final TextDrawableHelper textAppearanceHelper = new TextDrawableHelper(this);
  public final TextPaintListener layoutChangeListener = new TextPaintListener(this);

  public final Rect textBounds = new Rect();

  public CharSequence text;
  public int minWidth;
  public int minHeight;
  public int horizontalPadding;
  public int arrowSize;
  public int edgePadding;
  public int arrowOffset;

  /**
   * Scale and pivot fractions default to no scaling about the center of the bounds.
   */
  public float scaleX = 1.0f;
  public float scaleY = 1.0f;
  public float pivotX = 0.5f;
  public float pivotY = 0.5f;
  /**
   * Opacity from 0 to 1, applied to the text paint only when a text appearance is set.
   */
  public float textAlpha = 1f;

  public boolean shapeNeedsUpdate;

  public TooltipDrawable(Context context, @StyleRes int themeResId) {
    super(context, null, 0, themeResId);
    this.context = context;
    TextPaint textPaint = textAppearanceHelper.getTextPaint();
    // Screen density is set on the paint so text measurements match the display.
    textPaint.density = context.getResources().getDisplayMetrics().density;
    // Center alignment makes the x passed to drawText the middle of the text.
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  /**
   * Example: a text right edge of 100, a bounds right edge of 110, edgePadding 4 and arrowOffset 0
   * give -14, so the result is -14. Otherwise a text left of 20 and a bounds left of 0 with the
   * same padding give 24. If neither test passes, the result is 0.
   */
  public final float computeEdgeOffset() {
    float offset = 0;

    // Shift left when the bounds extend past the right edge of the frame,
    // or right when they extend past its left edge
    if (textBounds.right - getBounds().right - edgePadding - arrowOffset < 0) {
      offset = textBounds.right - getBounds().right - edgePadding - arrowOffset;
    } else if (textBounds.left - getBounds().left + edgePadding - arrowOffset > 0) {
      offset = textBounds.left - getBounds().left + edgePadding - arrowOffset;
    }
    return offset;
  }

  public final OffsetEdgeTreatment getArrowShapeModel() {
    // Negated so that the arrow moves opposite to the content shift.
    float edgeOffset = -computeEdgeOffset();

    // The limit keeps an arrow span of √2·arrowSize inside the width. Example: width 100 and
    // arrowSize 10 give (100 − 14.14) / 2 ≈ 42.93, so the offset is clamped to ±42.93.
    float maxEdgeOffset = (float) ((getBounds().width() - Math.sqrt(2.0d) * arrowSize) / 2.0d);
    edgeOffset = Math.min(Math.max(edgeOffset, -maxEdgeOffset), maxEdgeOffset);

    return new OffsetEdgeTreatment(new MarkerEdgeTreatment(arrowSize), edgeOffset);
  }

  @Override
  public void draw(Canvas canvas) {
    // Paired with the restore at the end, so the scale and translate do not leak to later drawing.
    canvas.save();
    // Compute the required edge offset to ensure that the
    // content displayed on the screen
    float edgeOffset = computeEdgeOffset();
    // Lifts the content by (√2 − 1)·arrowSize. An arrowSize of 10 gives about -4.14.
    float arrowSizeOffset = -(float) (Math.sqrt(2.0d) * arrowSize - arrowSize);
    canvas.scale(
        scaleX, scaleY, getBounds().left + getBounds().width() * pivotX, getBounds().top + getBounds().height() * pivotY);
    // After the canvas has been scaled, offset canvas
    canvas.translate(edgeOffset, arrowSizeOffset);
    super.draw(canvas);

    if (text != null) {
      textAppearanceHelper.getTextPaint().getFontMetrics(fontMetrics);
      // The baseline is set so the text is centered vertically. Example: ascent -30 and descent 8
      // put the baseline 11 below centerY.
      int y = (int) (getBounds().centerY() - ((fontMetrics.descent + fontMetrics.ascent) / 2));
      if (textAppearanceHelper.getTextAppearance() != null) {
        textAppearanceHelper.getTextPaint().drawableState = getState();
        textAppearanceHelper.updateTextPaintDrawState(context);
        // Maps the 0–1 opacity to 0–255. For example, 0.5 gives 127.
        textAppearanceHelper.getTextPaint().setAlpha((int) (textAlpha * 255));
      }
      canvas.drawText(
          text, 0, text.length(), getBounds().centerX(), y, textAppearanceHelper.getTextPaint());
    }
    canvas.restore();
  }

  @Override
  public int getIntrinsicWidth() {
    float textWidth = text == null ? 0 : textAppearanceHelper.getTextWidth(text.toString());
    // Example: horizontal padding 8 and text width 50 give 66, but a minWidth of 80 wins.
    return (int) Math.max(2 * horizontalPadding + textWidth, minWidth);
  }

  @Override
  public int getIntrinsicHeight() {
    // Height follows the text size, with minHeight as a floor.
    return (int) Math.max(textAppearanceHelper.getTextPaint().getTextSize(), minHeight);
  }

  @Override
  public void onTextSizeChange() {
    // The text size sets the intrinsic size, so the tooltip is measured and drawn again.
    invalidateSelf();
  }

  @Override
  public boolean onStateChange(@NonNull int[] state) {
    return super.onStateChange(state);
  }

  @Override
  public void onBoundsChange(@NonNull Rect bounds) {
    // The arrow clamp depends on the bounds width, so the bottom edge is rebuilt after every
    // bounds change while the flag is set.
    super.onBoundsChange(bounds);
    // After updating the rect of tooltip, regenerate ShapeAppearanceModel.
    if (shapeNeedsUpdate) {
      ShapeAppearanceModel.Builder builder = getShapeAppearanceModel().toBuilder();
      builder.setBottomEdge(getArrowShapeModel());
      setShapeAppearanceModel(builder.build());
    }
  }
}

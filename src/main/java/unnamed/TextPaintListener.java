/*
 * A layout-change listener that invalidates a tooltip drawable whenever the view it watches is
 * laid out again.
 */
package unnamed;

import android.view.View;

/**
 * Redraws a tooltip when the view it is attached to is laid out again, so the tooltip follows it.
 */
public final class TextPaintListener implements View.OnLayoutChangeListener {
    public final TooltipDrawable tooltip;

    public TextPaintListener(TooltipDrawable tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // All bounds arguments are ignored, so every layout pass triggers a redraw, even one that
        // leaves the bounds unchanged.
        this.tooltip.invalidateSelf();
    }
}

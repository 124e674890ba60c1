/*
 * Layout-change listener with two modes selected by type. Mode 0 watches a carousel's view and,
 * only when the view's size changes, posts a task for the layout manager to run after the current
 * layout pass. Any other mode keeps a navigation item's badge bounds on its icon and, for an
 * indicator whose width wraps its content, sizes the active indicator to cover the inner content
 * plus its margins.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.badge.BadgeDrawable;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    /**
     * 0 treats target as a CarouselLayoutManager; any other value treats it as a NavItemHost.
     */
    public final int type;
    public final Object target;

    public LayoutChangeListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.type) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                // Only width or height changes count; a move from (0,0,100,50) to (10,0,110,50)
                // keeps a 100 by 50 size and posts nothing.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // Posting defers the work until after the current layout pass instead of
                    // running it inside onLayoutChange.
                    view.post(new TaskRunnable(7, carouselLayoutManager));
                }
                break;
            default:
                NavItemHost navigationBarItemView = (NavItemHost) this.target;
                View indicator = navigationBarItemView.activeIndicatorView;
                View icon = navigationBarItemView.icon;
                // The badge is re-anchored only while the icon shows.
                if (icon.getVisibility() == View.VISIBLE) {
                    BadgeDrawable badge = navigationBarItemView.badgeDrawable;
                    if (badge != null) {
                        Rect rect = new Rect();
                        icon.getDrawingRect(rect);
                        badge.setBounds(rect);
                        badge.updateBadgeCoordinates(icon, null);
                    }
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) navigationBarItemView.innerContentContainer.getLayoutParams();
                // Margins of innerContentContainer are included. For example, 40 wide with 8 and 8 margins gives 56.
                int width = right - left + layoutParams.rightMargin + layoutParams.leftMargin;
                int height = bottom - top + layoutParams.topMargin + layoutParams.bottomMargin;
                // -2 is the platform value of WRAP_CONTENT, so the indicator is only resized when
                // its width is meant to follow the content.
                if (navigationBarItemView.itemIconGravity == 1 && navigationBarItemView.activeIndicatorLayoutWidth == -2) {
                    FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) indicator.getLayoutParams();
                    boolean changed;
                    if (navigationBarItemView.activeIndicatorLayoutWidth == -2 && indicator.getMeasuredWidth() != width) {
                        // The width is at least min(desired width, measured width less twice the margin).
                        // For example, desired width 100, width 120 and margin 10 give at least 100.
                        int max = Math.min(navigationBarItemView.activeIndicatorDesiredWidth, navigationBarItemView.getMeasuredWidth() - navigationBarItemView.activeIndicatorMarginHorizontal * 2);
                        // The result is never smaller than the content width including margins,
                        // even when the limit from the item width is smaller.
                        indicatorParams.width = Math.max(width, max);
                        changed = true;
                    } else {
                        changed = false;
                    }
                    // The height only ever grows here: an indicator already taller than the
                    // content keeps its height.
                    if (indicator.getMeasuredHeight() < height) {
                        indicatorParams.height = height;
                        changed = true;
                    }
                    // setLayoutParams requests a new layout, so it is called only when a dimension
                    // was actually changed.
                    if (changed) {
                        indicator.setLayoutParams(indicatorParams);
                    }
                }
                break;
        }
    }
}

/*
 * Drives a RecyclerView smooth scroll for a carousel by asking the shared CarouselLayoutHost how
 * far its current scroll offset is from the offset that puts a given child at its keyline
 * position. The scroller keeps no state of its own. Every distance and the direction vector come
 * from the host, so it must be built with the host that lays out the list.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CarouselSmoothScroller extends LinearSmoothScroller {

    public final CarouselLayoutHost layoutManager;

    public CarouselSmoothScroller(CarouselLayoutHost layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final int calculateDxToMakeVisible(View view, int snapPreference) {
        CarouselLayoutHost manager = this.layoutManager;
        // Returns 0 before the first layout or when the carousel is not horizontal. The vertical
        // method tests the direction the other way, so at most one axis gets a nonzero distance.
        if (manager.keylineStateList == null || !manager.isHorizontal()) {
            return 0;
        }
        // The distance is the current offset minus the target offset. With scrollOffset 300 and a
        // target offset of 120 it returns 180. The difference is cast to int, which drops any
        // fraction.
        int position = manager.getPosition(view);
        return (int) (manager.scrollOffset - manager.getScrollOffsetForPosition(position, manager.getKeylineStateForPosition(position)));
    }

    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final int calculateDyToMakeVisible(View view, int snapPreference) {
        CarouselLayoutHost manager = this.layoutManager;
        if (manager.keylineStateList == null || manager.isHorizontal()) {
            return 0;
        }
        int position = manager.getPosition(view);
        return (int) (manager.scrollOffset - manager.getScrollOffsetForPosition(position, manager.getKeylineStateForPosition(position)));
    }

    @Override // androidx.recyclerview.widget.LinearSmoothScroller, androidx.recyclerview.widget.RecyclerView.SmoothScroller
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        // Only the direction toward targetPosition comes from here. The two distance methods above
        // decide how far to travel.
        return this.layoutManager.computeScrollVectorForPosition(targetPosition);
    }
}

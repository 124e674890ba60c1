/*
 * Abstract CarouselLayoutManager subclass that exposes keyline data through public fields and two
 * abstract lookups. Callers must null-check keylineStateList before use.
 */
package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Carousel layout manager state that material keeps private, held here for the smooth scroller:
 * the keyline state list (null until the first layout), the scroll offset, the keyline state for an
 * item and the scroll offset that brings that item to its focal keyline.
 */
public abstract class CarouselLayoutHost extends CarouselLayoutManager {
    public Object keylineStateList;
    public int scrollOffset;

    public abstract Object getKeylineStateForPosition(int position);

    public abstract float getScrollOffsetForPosition(int position, Object keylineState);
}

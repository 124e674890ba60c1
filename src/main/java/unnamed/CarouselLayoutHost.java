package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * The carousel layout manager members that the app's shrunk material exposes and the real one
 * keeps private: g the keyline state list (null until the first layout), b the scroll offset,
 * i(position) the keyline state for an item and j(position, state) the scroll offset that brings
 * that item to its focal keyline.
 */
public abstract class CarouselLayoutHost extends CarouselLayoutManager {
    public Object g;
    public int b;

    /** True when the carousel scrolls horizontally. */
    public boolean m() {
        return isHorizontal();
    }

    public abstract Object i(int position);

    public abstract float j(int position, Object keylineState);
}

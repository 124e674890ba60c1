package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on a page's WebView. Kind 0: the agreement page; the touch is left to the WebView (false), so
 * the page scrolls and its scroll listener sees the bottom.
 */
public final class WebTouchListener implements View.OnTouchListener {
    public final int kind;

    public WebTouchListener(int kind, Object owner) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}

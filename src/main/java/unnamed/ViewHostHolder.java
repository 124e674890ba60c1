package unnamed;

import android.os.Build;
import android.widget.FrameLayout;

import com.google.android.material.motion.MaterialBackHandler;

/**
 * Holds the host view, its container and a backend chosen by platform level.
 */
public final class ViewHostHolder {
    public final TiramisuBackend backend;

    public ViewHostHolder(FrameLayout container){
        // Throws ClassCastException unless the container is a MaterialBackHandler.
        MaterialBackHandler host = (MaterialBackHandler) container;

        // The backend depends on the platform level; none below API 33
        TiramisuBackend selected;
        // The API 34 check must come first, because any level that passes it also passes the API
        // 33 check.
        if ( Build.VERSION.SDK_INT >= 34) {
            selected = new UpsideDownCakeBackend();
        } else if ( Build.VERSION.SDK_INT >= 33) {
            selected = new TiramisuBackend();
        } else {
            selected = null;
        }

        // Stays null below API 33, so callers must check for null before use.
        this.backend = selected;
        this.owner = host;
        this.container = container;
    }

    public final MaterialBackHandler owner;

    public final FrameLayout container;
}

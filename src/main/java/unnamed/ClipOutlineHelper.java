/*
 * At construction it installs a ShapeOutlineProvider on the layout. applyClipping then picks
 * between outline clipping and the compat path, according to the inherited compatClipping flag.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DoNotInline;

public final class ClipOutlineHelper extends OutlineClipDelegate {
    @DoNotInline
    private void installProvider(View view) {
        view.setOutlineProvider(new ShapeOutlineProvider(2, this));
    }

    @Override
    public final boolean isCompatClipping() {
        return compatClipping;
    }

    public ClipOutlineHelper(FrameLayout frameLayout) {
        this.installProvider(frameLayout);
    }

    @Override
    public final void applyClipping(FrameLayout layout) {
        // With compatClipping, outline clipping is turned off and the whole view is invalidated.
        // Otherwise clipping follows the outline, and invalidateOutline makes it be recomputed.
        layout.setClipToOutline(!compatClipping);
        if (compatClipping) {
            layout.invalidate();
        } else {
            layout.invalidateOutline();
        }
    }
}

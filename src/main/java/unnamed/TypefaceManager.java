/*
 * Tracks a host view's current typeface and whether a refresh is under way. After a new font is
 * taken, recalculate either asks the host for a new layout or only redraws it.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;

/** A text helper's typeface: a font that arrives later replaces it and lays the text out again. */
public final class TypefaceManager {
    public final View host;
    public Typeface typeface;
    public boolean refreshing;

    public TypefaceManager(View host) {
        this.host = host;
    }

    /** True when the font differs from the one in use. */
    public boolean needsRefresh(Typeface font) {
        // Fonts are compared by reference, so an equal but distinct Typeface object counts as a
        // change.
        return font != typeface;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /** Takes the font; true when it changed. */
    public boolean setTypeface(Typeface font) {
        if (font == typeface) {
            return false;
        }
        typeface = font;
        return true;
    }

    public void recalculate(boolean force) {
        // A forced call, or any call while refreshing, requests a layout; otherwise the host is
        // only redrawn, and with no host nothing happens.
        if (host != null && (force || refreshing)) {
            host.requestLayout();
        } else if (host != null) {
            host.invalidate();
        }
    }
}

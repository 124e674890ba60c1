/*
 * Subclass of material's extended FAB that exposes its animation state, laid-out size and extended
 * padding as public fields, and derives the collapsed size from the current padding and icon.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Extended FAB state that material keeps private, held here for the app's motion strategies:
 * animState the running animation, 0 none, 1 hiding, 2 showing; the laid-out size; the extended
 * padding.
 */
public class ExtendedFabHost extends ExtendedFloatingActionButton {
    public int animState;
    /** The size the FAB was laid out with: 0 unset, -1 match parent, -2 wrap content. */
    public int originalWidth;
    public int originalHeight;
    /** The extended (labelled) FAB's start and end padding. */
    public int extendedPaddingStart;
    public int extendedPaddingEnd;

    public ExtendedFabHost(Context context) {
        super(context);
    }

    /** The collapsed (icon-only) FAB's size: the icon and the smaller side padding on each side. */
    public int getCollapsedSize() {
        // Example: padding start 16, end 12 and icon 24 give 12 * 2 + 24 = 48.
        return Math.min(getPaddingStart(), getPaddingEnd()) * 2 + getIconSize();
    }

    /** The collapsed FAB's padding around its icon. */
    public int getCollapsedPadding() {
        // Gives back the smaller side padding, e.g. (48 - 24) / 2 = 12.
        return (getCollapsedSize() - getIconSize()) / 2;
    }
}

/*
 * A BottomAppBar subclass with public fields that the insets handling reads and writes directly,
 * plus two re-layout hooks. It keeps no rules of its own about when the fields change.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Bottom app bar state that material keeps private, held here for the app's insets listener:
 * which insets pad it, the insets, the mode and menu animators, and the re-layout of the FAB cutout
 * and the menu.
 */
public class BottomAppBarHost extends BottomAppBar {
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public int bottomInset;
    public int rightInset;
    public int leftInset;
    public Animator modeAnimator;
    public Animator menuAnimator;

    public BottomAppBarHost(Context context) {
        super(context);
    }

    /** Moves the FAB cutout to the new insets. */
    public void setCutoutStateAndTranslateFab() {
        // Only schedules a layout pass; nothing moves synchronously within this call.
        requestLayout();
    }

    /** Places the action menu again. */
    public void setActionMenuViewPosition() {
        // Only invalidates, so the bar redraws on the next frame.
        invalidate();
    }
}

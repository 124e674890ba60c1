/*
 * Template for extended FAB motions. Subclasses supply the motion spec resource and the start, end
 * and immediate end-state steps, while the shared tracker records the running animator.
 */
package unnamed;

import android.animation.Animator;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * One show, hide, extend or shrink motion of an extended FAB. The tracker holds the animator that
 * is running, so a new motion can cancel the old one.
 */
public abstract class BaseMotionStrategy {
    public final AdCallbackAdapter animatorTracker;

    public BaseMotionStrategy(ExtendedFloatingActionButton button, AdCallbackAdapter animatorTracker) {
        this.animatorTracker = animatorTracker;
    }

    /** The animator resource with the motion spec. */
    public abstract int getMotionSpecResource();

    /** A cancelled motion is no longer tracked. */
    public void onAnimationCancel() {
        // Clearing the tracker's target lets the next motion start without trying to cancel an
        // animator that has already stopped.
        this.animatorTracker.target = null;
    }

    public abstract void onAnimationEnd();

    public abstract void onAnimationStart(Animator animator);

    /** Applies the end state at once, without animating. */
    public abstract void performNow();

    public abstract boolean shouldCancel();
}

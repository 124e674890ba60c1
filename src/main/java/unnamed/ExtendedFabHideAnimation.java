/*
 * Hide motion for an extended floating action button. It supplies the hide motion spec and records
 * the running animator in the shared tracker, so a new start cancels the one before. fab.animState
 * is 1 while the animation runs and 0 after it ends. The view is set to GONE at the end only when
 * the animation was not cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.fenrizo.txbus.R;

public final class ExtendedFabHideAnimation extends BaseMotionStrategy {
    public final ExtendedFabHost fab;
    /**
     * Cleared at each start and set by a cancel, so a cancelled hide leaves the view visible at
     * the end.
     */
    public boolean cancelled;

    public ExtendedFabHideAnimation(ExtendedFabHost fab, AdCallbackAdapter tracker) {
        super(fab, tracker);
        this.fab = fab;
    }

    @Override  // BaseMotionStrategy
    public final int getMotionSpecResource() {
        return R.animator.mtrl_extended_fab_hide_motion_spec;
    }

    @Override  // BaseMotionStrategy
    public final void onAnimationCancel() {
        super.onAnimationCancel();
        this.cancelled = true;
    }

    @Override  // BaseMotionStrategy
    public final void onAnimationEnd() {
        // Forgets the finished animator, so the next start has nothing to cancel.
        this.animatorTracker.target = null;

        // Resets animState to 0 even after a cancel.
        this.fab.animState = 0;
        if(!this.cancelled) {
            this.fab.setVisibility(View.GONE);
        }
    }

    @Override  // BaseMotionStrategy
    public final void onAnimationStart(Animator animator) {
        AdCallbackAdapter tracker = this.animatorTracker;
        // Cancels any animator still recorded in the tracker before recording the new one, so the
        // tracker holds at most one.
        Animator previous = (Animator)tracker.target;
        if(previous != null) {
            previous.cancel();
        }

        tracker.target = animator;
        this.cancelled = false;

        // Makes the view visible while the hide animation plays.
        this.fab.setVisibility(View.VISIBLE);
        this.fab.animState = 1;
    }

    @Override  // BaseMotionStrategy
    public final void performNow() {
        // Skips the animation and hides the view at once.
        this.fab.setVisibility(View.GONE);
    }

    @Override  // BaseMotionStrategy
    public final boolean shouldCancel() {
        int visibility = this.fab.getVisibility();
        int state = this.fab.animState;
        // Cancel when visible with animState at 1, the value set while this animation runs, or
        // when not visible with animState other than 2.
        if(visibility == View.VISIBLE ? state == 1 : state != 2) {
            return true;
        }
        return false;
    }
}

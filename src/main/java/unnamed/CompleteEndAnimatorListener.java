/*
 * End-of-animation listener for the completing phase. It stops the animator, then notifies the
 * optional callback with the host drawable.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the completing end of a circular indicator has run, the rotation stops and the registered
 * callback hears that the animation is over.
 */
public final class CompleteEndAnimatorListener extends AnimatorListenerAdapter {
    public final CircularProgressAnimator animator;

    public CompleteEndAnimatorListener(CircularProgressAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Stopped first, so the callback sees an animator that has already stopped; a null
        // callback is skipped.
        this.animator.stop();
        if (this.animator.animationCallback != null) {
            this.animator.animationCallback.onAnimationEnd(this.animator.hostDrawable);
        }
    }
}

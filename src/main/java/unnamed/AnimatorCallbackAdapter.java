/*
 * Only kind 2 reacts, and only to repeats; every other kind and event keeps the adapter's empty
 * behaviour.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener for the progress animators; kind 2 is the circular rotation, which moves on
 * to the next colours each time the cycle repeats.
 */
public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        if (this.kind == 2) {
            CircularProgressAnimator animator = (CircularProgressAnimator) this.target;
            // One cycle fades in one colour per offset, so the next cycle starts that many later.
            int colorCount = animator.spec.indicatorColors.length;
            // For example, with 4 colours and 2 offsets, index 3 becomes (3 + 2) % 4 = 1; the
            // modulo keeps the index within the colours.
            animator.currentIndex = (animator.currentIndex + CircularProgressAnimator.ROTATION_OFFSETS_B.length) % colorCount;
        }
    }
}

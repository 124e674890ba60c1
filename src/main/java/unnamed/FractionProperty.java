/*
 * Property adapter that lets an animator drive one of two float fields of
 * CircularProgressAnimator; kind picks the field, and any non-zero kind means the completing end.
 */
package unnamed;

import android.util.Property;

/**
 * An animated fraction of CircularProgressAnimator: kind 0 the rotation cycle, kind 1 the
 * completing end. Each change redraws the host drawable.
 */
public final class FractionProperty extends Property<CircularProgressAnimator, Float> {
    public final int kind;

    public FractionProperty(Class<Float> type, String name, int kind) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Float get(CircularProgressAnimator animator) {
        return this.kind == 0 ? animator.animationFraction : animator.completeEndFraction;
    }

    @Override
    public void set(CircularProgressAnimator animator, Float value) {
        if (this.kind == 0) {
            animator.animationFraction = value;
        } else {
            animator.completeEndFraction = value;
        }
        // When there is no host drawable yet, the value is only stored.
        if (animator.hostDrawable != null) {
            animator.hostDrawable.invalidateSelf();
        }
    }
}

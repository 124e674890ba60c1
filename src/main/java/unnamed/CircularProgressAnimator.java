/*
 * Runs an indeterminate circular progress animation for a host drawable with two ObjectAnimators
 * that write float fields on this object: a rotation fraction that repeats without end and a short
 * complete-end fraction. setupAnimators creates both animators lazily, and start and reset call it
 * first. stop and startIfVisible act only on animators that already exist. start and reset both
 * give the first indicator the spec's first color, set currentIndex to 0 and clear
 * completeEndFraction.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class CircularProgressAnimator extends ProgressAnimatorBase {
    public static final int[] ROTATION_OFFSETS_A = {0, 1350, 2700, 4050};
    public static final int[] ROTATION_OFFSETS_B = {667, 2017, 3367, 4717};
    public static final int[] ROTATION_OFFSETS_C = {1000, 2350, 3700, 5050};
    public static final FractionProperty ANIMATION_FRACTION = new FractionProperty(Float.class, "animationFraction", 0);
    public static final FractionProperty COMPLETE_END_FRACTION = new FractionProperty(Float.class, "completeEndFraction", 1);
    public ObjectAnimator rotationAnimator;
    public ObjectAnimator completeEndAnimator;
    public float animationFraction;
    public float completeEndFraction;
    public int currentIndex = 0;
    public Animatable2Compat.AnimationCallback animationCallback = null;
    public final CircularSpec spec;
    public final FastOutSlowInInterpolator interpolator;

    public CircularProgressAnimator(final CircularSpec spec) {
        super(1);
        this.interpolator = new FastOutSlowInInterpolator();
        this.spec = spec;
    }

    /**
     * Each animator is created only when its field is null, so repeated calls reuse the existing
     * animators and do not add duplicate listeners.
     */
    public void setupAnimators() {
        if (this.rotationAnimator == null) {
            this.rotationAnimator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0.0f, 1.0f);
            // Durations scale with spec.durationScale and are cast to long. A scale of 0.5 gives
            // 2700 ms here, and 166 ms for the complete-end animator below, since 166.5 is
            // truncated.
            this.rotationAnimator.setDuration((long) (this.spec.durationScale * 5400.0f));
            // A null interpolator makes ValueAnimator fall back to linear timing, so the rotation
            // fraction advances evenly.
            this.rotationAnimator.setInterpolator(null);
            // The rotation repeats until stop cancels it.
            this.rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            this.rotationAnimator.addListener(new AnimatorCallbackAdapter(2, this));
        }
        if (this.completeEndAnimator == null) {
            this.completeEndAnimator = ObjectAnimator.ofFloat(this, COMPLETE_END_FRACTION, 0.0f, 1.0f);
            this.completeEndAnimator.setDuration((long) (this.spec.durationScale * 333.0f));
            this.completeEndAnimator.setInterpolator(this.interpolator);
            this.completeEndAnimator.addListener(new CompleteEndAnimatorListener(this));
        }
    }

    @Override
    public void startIfVisible() {
        // Does nothing unless the complete-end animator exists and is not already running. If the
        // host drawable is hidden, the rotation is stopped instead of starting anything.
        ObjectAnimator objectAnimator = this.completeEndAnimator;
        if (objectAnimator == null || objectAnimator.isRunning()) {
            return;
        }
        if (this.hostDrawable.isVisible()) {
            this.completeEndAnimator.start();
        } else {
            stop();
        }
    }

    @Override
    public void registerAnimatorsCompleteCallback(IndicatorAnimationCallback indicatorAnimationCallback) {
        this.animationCallback = indicatorAnimationCallback;
    }

    @Override
    public void reset() {
        setupAnimators();
        // Durations are set again even when the animators already exist, so a durationScale
        // changed after creation takes effect here. start does not do this.
        this.rotationAnimator.setDuration((long) (this.spec.durationScale * 5400.0f));
        this.completeEndAnimator.setDuration((long) (this.spec.durationScale * 333.0f));
        this.currentIndex = 0;
        ((IndicatorSegment) this.activeIndicators.get(0)).color = this.spec.indicatorColors[0];
        this.completeEndFraction = 0.0f;
    }

    @Override
    public void start() {
        setupAnimators();
        this.currentIndex = 0;
        ((IndicatorSegment) this.activeIndicators.get(0)).color = this.spec.indicatorColors[0];
        this.completeEndFraction = 0.0f;
        // Only the rotation starts here. The complete-end animator is started separately, through
        // startIfVisible.
        this.rotationAnimator.start();
    }

    @Override
    public void stop() {
        ObjectAnimator objectAnimator = this.rotationAnimator;
        if (objectAnimator != null) {
            // Only the rotation is cancelled. A running complete-end animator is left to finish.
            objectAnimator.cancel();
        }
    }

    @Override
    public void unregisterAnimatorsCompleteCallback() {
        this.animationCallback = null;
    }
}

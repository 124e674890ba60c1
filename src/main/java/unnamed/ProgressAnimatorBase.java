/*
 * Base for the animators of an indeterminate progress indicator. Subclasses drive the segments in
 * activeIndicators and redraw hostDrawable. The start, stop and reset calls, together with the
 * completion callback registration, are the whole control surface.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the indeterminate animation of a progress indicator drawable: the animators move the
 * active indicator segments and hostDrawable is redrawn as they change.
 */
public abstract class ProgressAnimatorBase {
    /** The drawable being animated; set when the animator is attached to it. */
    public Drawable hostDrawable;
    /**
     * Filled once in the constructor, so its size equals indicatorCount for the animator's whole
     * life.
     */
    public final List<IndicatorSegment> activeIndicators = new ArrayList<>();

    public ProgressAnimatorBase(int indicatorCount) {
        // Example: a count of 2 gives two new, independent segments.
        for (int i = 0; i < indicatorCount; i++) {
            this.activeIndicators.add(new IndicatorSegment());
        }
    }

    /** Lets the running cycle finish, if the drawable is visible, before stopping. */
    public abstract void startIfVisible();

    /**
     * The callback registered here is cleared again by unregisterAnimatorsCompleteCallback.
     */
    public abstract void registerAnimatorsCompleteCallback(IndicatorAnimationCallback callback);

    public abstract void reset();

    public abstract void start();

    public abstract void stop();

    public abstract void unregisterAnimatorsCompleteCallback();
}

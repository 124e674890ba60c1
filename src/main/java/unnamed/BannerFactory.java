/*
 * The kind field picks this object's role. Only the no-arg constructor builds content; the other
 * constructor keeps a target instead. dispatch serves the event-sink role and getWidth serves the
 * view-wrapping role.
 */
package unnamed;

import android.util.Log;
import android.view.View;

/**
 * kind 0 (no-arg): a banner slot, whose content is the banner's load task. kind 6: the ad event
 * sink, target the SDK state; it logs each event under the tag "AdEvent". kind 8: the SDK init's
 * wrapper, target the SDK runtime loader.
 */
public final class BannerFactory {
    public final int kind;
    public final Object target;
    public final Object content;
    public View view;

    public BannerFactory() {
        this.kind = 0;
        this.target = null;
        // Only kind 0 gets content; the two-argument constructor leaves it null.
        this.content = new AdTask(5);
    }

    public BannerFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.content = null;
    }

    /** Records one ad event. */
    public void dispatch(ActivationInfo info) {
        // A null info, or an info without an event, is dropped without logging.
        if (info != null && info.event != null) {
            Log.i("AdEvent", info.event.toString());
        }
    }

    /** The wrapped view's measured width. */
    public int getWidth() {
        // Zero until a view is attached; a view that has not been measured yet also reports zero.
        return view == null ? 0 : view.getMeasuredWidth();
    }
}

/*
 * Applies a transition's tag rules to a set of views. A set tag id stores the current nanoTime on
 * each view, and a clear tag id stores null.
 */
package unnamed;

import android.view.View;

/**
 * The tags a view transition puts on or clears from the views it ran on: setsTag is set to the
 * time of the run, clearsTag is removed; -1 means none.
 */
public final class ViewTransitionTags {
    public int setsTag = -1;
    public int clearsTag = -1;

    public static void updateTags(ViewTransitionTags transition, View[] views) {
        if (transition.setsTag != -1) {
            for (View view : views) {
                // Each view gets its own System.nanoTime() reading, so the stored values can
                // differ slightly across views.
                view.setTag(transition.setsTag, System.nanoTime());
            }
        }
        // If both ids are equal, clearing runs last and leaves the tag null.
        if (transition.clearsTag != -1) {
            for (View view : views) {
                view.setTag(transition.clearsTag, null);
            }
        }
    }
}

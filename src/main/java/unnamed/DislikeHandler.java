/*
 * A DislikeCallback implementation whose instances hold no fields.
 */
package unnamed;

import android.view.ViewGroup;

/** A banner's dislike callback, handed to the express ad. */
public final class DislikeHandler implements DislikeCallback {
    public DislikeHandler(AdTask banner, ViewGroup container) {
    }
}

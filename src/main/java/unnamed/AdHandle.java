/*
 * The contract for showing an ad request's result, tearing it down and checking whether it was
 * torn down.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/** An ad request's public handle: show it in a container (or over the activity), destroy it. */
public interface AdHandle {
    boolean showBanner(ViewGroup container, Activity activity);

    void destroy();

    boolean isDestroyed();
}

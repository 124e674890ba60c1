/*
 * A do-nothing base: each callback is empty, so subclasses override only the ones they forward,
 * and reportError stays silent unless overridden.
 */
package unnamed;

/** A reward load task's listener: load, ready, failure and the ad's show events. The base ignores them. */
public class AdViewHolder implements AdInteractionCallback {
    public void reportError(int code, String message) {
    }

    public void onLoaded() {
    }

    /** Ready to show. */
    public void onReady() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClose() {
    }
}

/*
 * Every callback here does nothing, so subclasses override only the events they forward. The kind
 * is fixed at construction and is there for subclasses to branch on.
 */
package unnamed;

/**
 * A full-screen load task's listener: its events and the ad's show events. The base (any kind)
 * ignores them all; subclasses pass them on.
 */
public class AdEventListener implements AdInteractionCallback {
    public final int kind;

    public AdEventListener(int kind) {
        this.kind = kind;
    }

    public void onEvent(ActivationInfo info) {
    }

    public void onError(int code, String message) {
    }

    public void onLoaded() {
    }

    /** Ready to show. */
    public void onRendered() {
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

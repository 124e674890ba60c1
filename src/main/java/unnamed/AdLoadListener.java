/*
 * Adds the remaining ad events to the failure callback as empty defaults, so implementers override
 * only the ones they need.
 */
package unnamed;

/**
 * Hears one ad's events: loaded, rendered (ready to show), shown, clicked, closed, or an error.
 * A listener that only cares for errors keeps the other events' empty defaults.
 */
public interface AdLoadListener extends AdFailureCallback {
    default void onLoaded() {
    }

    default void onRendered() {
    }

    default void onShown() {
    }

    default void onClicked() {
    }

    default void onClosed() {
    }
}

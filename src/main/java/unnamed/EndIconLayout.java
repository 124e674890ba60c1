/*
 * A layout exposes whichever delegate is active, and a text watcher calls that delegate's before
 * and after hooks around each text change.
 */
package unnamed;

/**
 * The end icon part of a text field, as the text watcher sees it: the delegate of the end icon mode
 * in effect hears the text changes.
 */
public interface EndIconLayout {
    Delegate activeDelegate();

    /** Behaviour of one end icon mode. */
    interface Delegate {
        void onBeforeTextChanged();

        void onAfterTextChanged();
    }
}

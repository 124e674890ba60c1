/*
 * Cannot be instantiated; raise sends a fixed message to the error reporter and returns normally.
 */
package unnamed;

/**
 * Reports a requested shortcut entry that can't be published.
 */
public final class ShortcutFailure {
    private ShortcutFailure() {
    }

    public static void raise() {
        ErrorReporter.report("shortcut entry is not supported");
    }
}

/*
 * Every outcome reports itself when it is built, so creating one is enough to record it.
 */
package unnamed;

import java.util.List;

/**
 * How a shortcut update ended (ok); the message and the ids concerned go to the error report.
 */
public final class ShortcutOutcome {
    public final boolean ok;

    private ShortcutOutcome(boolean ok, String message, List ids) {
        this.ok = ok;
        // The report runs in the constructor, before the caller gets the object, for both success
        // and failure.
        ErrorReporter.report("shortcuts", ok ? "ok" : "failed", message, ids);
    }

    public static ShortcutOutcome success(int count, String message, List ids) {
        return new ShortcutOutcome(true, message, ids);
    }

    public static ShortcutOutcome failure(String message, List ids) {
        return new ShortcutOutcome(false, message, ids);
    }
}

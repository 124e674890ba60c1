package unnamed;

import java.util.List;

/**
 * How a shortcut update ended: ok, how many were published, the message and the ids concerned.
 */
public final class ShortcutOutcome {
    public final boolean ok;
    public final int count;
    public final String message;
    public final List ids;

    private ShortcutOutcome(boolean ok, int count, String message, List ids) {
        this.ok = ok;
        this.count = count;
        this.message = message;
        this.ids = ids;
        ErrorReporter.report("shortcuts", ok ? "ok" : "failed", message, ids);
    }

    public static ShortcutOutcome success(int count, String message, List ids) {
        return new ShortcutOutcome(true, count, message, ids);
    }

    public static ShortcutOutcome failure(String message, List ids) {
        return new ShortcutOutcome(false, 0, message, ids);
    }
}

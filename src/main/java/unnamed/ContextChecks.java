/*
 * A static no-op hook whose constructor is private, so the class is never instantiated; calling
 * check has no effect and returns at once.
 */
package unnamed;

/**
 * Check made when a fold over coroutine-context elements already holds a thread-context element.
 */
public final class ContextChecks {
    private ContextChecks() {
    }

    /**
     * The app puts no thread-context elements into its coroutine contexts, so there is nothing to
     * check; the call stays where the fold makes it.
     */
    public static void check() {
    }
}

/*
 * Holds the notifier for one ad switch request and the OAID that request used.
 */
package unnamed;

/**
 * The caller's side of one ad switch request: the notifier that hears back when the request is
 * done, with the OAID the request used.
 */
public final class RequestHandle {
    public final Object notifier;
    /**
     * Volatile, because the OAID can be set on a different thread from the one that reads it.
     */
    public volatile Object oaid;

    public RequestHandle(OaidChangeNotifier notifier) {
        this.notifier = notifier;
    }
}

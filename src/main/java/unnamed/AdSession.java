/*
 * Holds the request data given at construction, unchanged for the life of the session.
 */
package unnamed;

/** The app's ad session: its request data names the interstitial it preloads. */
public final class AdSession {
    public final RequestData request;

    public AdSession(RequestData request) {
        this.request = request;
    }
}

/*
 * Carries a route search's outcome back to its caller as one call holding both the list and a
 * message.
 */
package unnamed;

import java.util.List;

/**
 * Receives the routes of a search on the main thread; an empty list comes with the reason.
 */
public interface RouteCallback {
    void onRoutes(List<TransitRoute> routes, String message);
}

/*
 * Runnable that carries a finished route search. run stores non-empty routes in the repository
 * before calling the callback, so the callback can already find them there.
 */
package unnamed;

import java.util.List;

/**
 * Hands a search's routes to its callback on the main thread. A non-empty result also becomes the
 * repository's pendingResults, where My routes and route detail look routes up by id.
 */
public final class CallbackTask implements Runnable {
    public final TransitRepository repository;
    public final List<TransitRoute> routes;
    public final RouteCallback callback;
    public final String message;

    public CallbackTask(TransitRepository repository, List routes, RouteCallback callback, String message, int kind) {
        this.repository = repository;
        this.routes = routes;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        // An empty result (a failure) keeps the routes of the last search that found some.
        if (!routes.isEmpty()) {
            repository.pendingResults.clear();
            repository.pendingResults.addAll(routes);
        }
        // An empty list is still delivered, together with the message, so the caller can show why
        // nothing was found.
        callback.onRoutes(routes, message);
    }
}

/*
 * Runnable that carries a nearby search's items, success flag and message, and passes them
 * unchanged to the listener when run.
 */
package unnamed;

import java.util.List;

/** Hands a nearby search's outcome to its listener; posted to the main thread by NearbyPoiSearcher. */
public final class PoiCallbackTask implements Runnable {
    public final List items;
    public final ResultListener listener;
    public final boolean success;
    public final String message;

    public PoiCallbackTask(NearbyPoiSearcher searcher, List items, ResultListener listener, boolean success, String message) {
        this.items = items;
        this.listener = listener;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        // Runs on whichever thread the task was posted to.
        listener.onResult(items, success, message);
    }
}

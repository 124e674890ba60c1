/*
 * Holds one volatile string that can be set and read from different threads.
 */
package unnamed;

/** A session's request data: the slot id of the interstitial the session preloads. */
public final class RequestData {
    public volatile String preloadSlotId;
}

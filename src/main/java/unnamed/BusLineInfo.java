/*
 * Immutable line value used by the bus info page and by saved favourites. The stops list is stored
 * by reference, not copied.
 */
package unnamed;

import java.util.List;

/**
 * A bus line near the user as the bus info page shows it, and as a saved favourite keeps it: id,
 * name, direction and its nearby stops.
 */
public final class BusLineInfo {
    public final String id;
    public final String lineName;
    public final String directionText;
    public final List<BusStopInfo> stops;
    /**
     * Fixed at construction; marking or unmarking a favourite needs a new instance.
     */
    public final boolean favorite;

    public BusLineInfo(String id, String lineName, String directionText, List<BusStopInfo> stops, boolean favorite) {
        this.id = id;
        this.lineName = lineName;
        this.directionText = directionText;
        this.stops = stops;
        this.favorite = favorite;
    }
}

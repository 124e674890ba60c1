/*
 * Immutable value for one leg of a planned route, holding display-ready texts and the list of
 * stations the leg passes.
 */
package unnamed;

import java.util.List;

/**
 * One leg of a route: mode 1 walking, 2 bus, 3 rail; the line or leg name, its direction, the
 * duration (or a label such as "实时公交"), the distance and the stations it passes.
 */
public final class RouteOption {
    /**
     * Only 1, 2 and 3 are given a meaning; nothing here checks the value.
     */
    public final int mode;
    public final String name;
    public final String direction;
    /**
     * Held as text rather than a number, so a label can stand where a time would go.
     */
    public final String duration;
    public final String distance;
    public final List<StationInfo> stops;

    public RouteOption(int mode, String name, String direction, String duration, String distance, List<StationInfo> stops) {
        this.mode = mode;
        this.name = name;
        this.direction = direction;
        this.duration = duration;
        this.distance = distance;
        this.stops = stops;
    }
}

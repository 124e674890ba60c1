/*
 * An immutable value for one displayed route. All fields are final and set once, and changing the
 * favourite state builds a new instance.
 */
package unnamed;

import java.util.List;

/**
 * A route as the route screens show it: a planned trip, a bus line found by name or a saved
 * favourite. type 1 is bus, 2 rail. points are the map positions along it.
 */
public final class TransitRoute {
    public final String id;
    /**
     * Values other than 1 and 2 are not rejected here.
     */
    public final int type;
    public final String title;
    public final String subtitle;
    public final String duration;
    public final String distance;
    public final String fare;
    public final String walkInfo;
    public final List<RouteOption> segments;
    /**
     * A raw List whose element type is set by whoever builds the route.
     */
    public final List points;
    public final boolean favorite;

    public TransitRoute(String id, int type, String title, String subtitle, String duration, String distance,
                        String fare, String walkInfo, List<RouteOption> segments, List points, boolean favorite) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.duration = duration;
        this.distance = distance;
        this.fare = fare;
        this.walkInfo = walkInfo;
        this.segments = segments;
        this.points = points;
        this.favorite = favorite;
    }

    /** The same route with the given favourite flag. */
    public TransitRoute withFavorite(boolean favorite) {
        // The segment and point lists are passed as the same references, so the old and new routes
        // share them.
        return new TransitRoute(id, type, title, subtitle, duration, distance, fare, walkInfo, segments, points, favorite);
    }
}

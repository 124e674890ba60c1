// Stand-in for the AMap search SDK's RouteBusWalkItem: a walk within a bus route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

/** Where the walk starts and ends, its length in metres and its duration in seconds. */
public class RouteBusWalkItem {
    private final LatLonPoint origin;
    private final LatLonPoint destination;
    private final float distance;
    private final long duration;

    public RouteBusWalkItem(LatLonPoint origin, LatLonPoint destination, float distance, long duration) {
        this.origin = origin;
        this.destination = destination;
        this.distance = distance;
        this.duration = duration;
    }

    public LatLonPoint getOrigin() {
        return origin;
    }

    public LatLonPoint getDestination() {
        return destination;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}

// Stand-in for the AMap search SDK's BusPath: one bus route with its totals.
package com.amap.api.services.route;

import java.util.List;

/** Steps, duration in seconds, distance and walking distance in metres, fare in yuan. */
public class BusPath {
    private final List<BusStep> steps;
    private final long duration;
    private final float distance;
    private final float walkDistance;
    private final float cost;

    public BusPath(List<BusStep> steps, long duration, float distance, float walkDistance, float cost) {
        this.steps = steps;
        this.duration = duration;
        this.distance = distance;
        this.walkDistance = walkDistance;
        this.cost = cost;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    public long getDuration() {
        return duration;
    }

    public float getDistance() {
        return distance;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public float getCost() {
        return cost;
    }
}

// Stand-in for the AMap search SDK's BusStep: a walk followed by a ride (the last step is a walk only).
package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

/** The walk to the boarding station (or null) and the line ridden from there (or null). */
public class BusStep {
    private final RouteBusWalkItem walk;
    private final RouteBusLineItem busLine;

    public BusStep(RouteBusWalkItem walk, RouteBusLineItem busLine) {
        this.walk = walk;
        this.busLine = busLine;
    }

    public RouteBusWalkItem getWalk() {
        return walk;
    }

    public RouteBusLineItem getBusLine() {
        return busLine;
    }

    /** The lines that serve this ride; here the one line planned, or none. */
    public List<RouteBusLineItem> getBusLines() {
        return busLine == null ? Collections.emptyList() : Collections.singletonList(busLine);
    }
}

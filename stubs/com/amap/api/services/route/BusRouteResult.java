// Stand-in for the AMap search SDK's BusRouteResult: the bus routes planned between two points.
package com.amap.api.services.route;

import java.util.List;

/** The planned paths, best first. */
public class BusRouteResult {
    private final List<BusPath> paths;

    public BusRouteResult(List<BusPath> paths) {
        this.paths = paths;
    }

    public List<BusPath> getPaths() {
        return paths;
    }
}

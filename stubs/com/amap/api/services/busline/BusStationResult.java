// Stand-in for the AMap search SDK's BusStationResult: one page of a station search.
package com.amap.api.services.busline;

import java.util.List;

/** The stations of the requested page. */
public class BusStationResult {
    private final List<BusStationItem> busStations;

    public BusStationResult(List<BusStationItem> busStations) {
        this.busStations = busStations;
    }

    public List<BusStationItem> getBusStations() {
        return busStations;
    }
}

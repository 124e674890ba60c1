// Stand-in for the AMap search SDK's BusStationItem: a station from the local data with the lines that stop there.
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** A station: name, point and the line items (one per direction) that stop there. */
public class BusStationItem {
    private final String busStationName;
    private final LatLonPoint latLonPoint;
    private final List<BusLineItem> busLineItems;

    public BusStationItem(String busStationName, LatLonPoint latLonPoint, List<BusLineItem> busLineItems) {
        this.busStationName = busStationName;
        this.latLonPoint = latLonPoint;
        this.busLineItems = busLineItems;
    }

    public String getBusStationName() {
        return busStationName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public List<BusLineItem> getBusLineItems() {
        return busLineItems;
    }
}

// Stand-in for the AMap search SDK's BusLineItem: one direction of a bus or metro line from the local data.
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** Name such as "110路(奥体中心--合肥南站)", end stations, stops in order, shape, length in metres and fare in yuan. */
public class BusLineItem {
    private final String busLineId;
    private final String busLineName;
    private final String busLineType;
    private final String originatingStation;
    private final String terminalStation;
    private final List<BusStationItem> busStations;
    private final List<LatLonPoint> directionsCoordinates;
    private final float distance;
    private final float totalPrice;

    public BusLineItem(String busLineId, String busLineName, String busLineType, String originatingStation,
                       String terminalStation, List<BusStationItem> busStations,
                       List<LatLonPoint> directionsCoordinates, float distance, float totalPrice) {
        this.busLineId = busLineId;
        this.busLineName = busLineName;
        this.busLineType = busLineType;
        this.originatingStation = originatingStation;
        this.terminalStation = terminalStation;
        this.busStations = busStations;
        this.directionsCoordinates = directionsCoordinates;
        this.distance = distance;
        this.totalPrice = totalPrice;
    }

    public String getBusLineId() {
        return busLineId;
    }

    public String getBusLineName() {
        return busLineName;
    }

    /** "普通公交" for a bus, "地铁" for a metro line. */
    public String getBusLineType() {
        return busLineType;
    }

    public String getOriginatingStation() {
        return originatingStation;
    }

    public String getTerminalStation() {
        return terminalStation;
    }

    public List<BusStationItem> getBusStations() {
        return busStations;
    }

    public List<LatLonPoint> getDirectionsCoordinates() {
        return directionsCoordinates;
    }

    /** Length in metres. */
    public float getDistance() {
        return distance;
    }

    /** Fare in yuan. */
    public float getTotalPrice() {
        return totalPrice;
    }
}

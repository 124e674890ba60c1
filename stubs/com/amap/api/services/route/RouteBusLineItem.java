// Stand-in for the AMap search SDK's RouteBusLineItem: the ride on one line within a bus route.
package com.amap.api.services.route;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** The line ridden, boarding and alighting stations, the stations passed, the shape, length in metres and time in seconds. */
public class RouteBusLineItem extends BusLineItem {
    private final BusStationItem departureBusStation;
    private final BusStationItem arrivalBusStation;
    private final List<BusStationItem> passStations;
    private final List<LatLonPoint> polyline;
    private final float rideDistance;
    private final float duration;

    public RouteBusLineItem(BusLineItem line, BusStationItem departureBusStation, BusStationItem arrivalBusStation,
                            List<BusStationItem> passStations, List<LatLonPoint> polyline, float rideDistance,
                            float duration) {
        super(line.getBusLineId(), line.getBusLineName(), line.getBusLineType(), line.getOriginatingStation(),
                line.getTerminalStation(), line.getBusStations(), line.getDirectionsCoordinates(),
                line.getDistance(), line.getTotalPrice());
        this.departureBusStation = departureBusStation;
        this.arrivalBusStation = arrivalBusStation;
        this.passStations = passStations;
        this.polyline = polyline;
        this.rideDistance = rideDistance;
        this.duration = duration;
    }

    public BusStationItem getDepartureBusStation() {
        return departureBusStation;
    }

    public BusStationItem getArrivalBusStation() {
        return arrivalBusStation;
    }

    public List<BusStationItem> getPassStations() {
        return passStations;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    /** The length of this ride in metres, not of the whole line. */
    @Override
    public float getDistance() {
        return rideDistance;
    }

    public float getDuration() {
        return duration;
    }
}

/*
 * Gives each found station its distance from a fixed centre, for use as a sort key.
 */
package unnamed;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

import java.util.function.ToDoubleFunction;

/**
 * Sort key of found stations: metres from the centre, a station without a point last. The mode
 * names the search that sorts (0 in the city, 1 nearby); both sort the same way.
 */
public final class StationDistanceKey implements ToDoubleFunction<BusStationItem> {
    public final LatLonPoint center;

    public StationDistanceKey(NearbyStationsSearcher searcher, LatLonPoint center, int mode) {
        this.center = center;
    }

    @Override
    public double applyAsDouble(BusStationItem station) {
        double distance = LocationUtils.distanceBetween(center, station.getLatLonPoint());
        // A NaN distance becomes Double.MAX_VALUE, so that station sorts after every measured one.
        return Double.isNaN(distance) ? Double.MAX_VALUE : distance;
    }
}

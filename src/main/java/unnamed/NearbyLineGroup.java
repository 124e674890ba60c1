/*
 * Immutable record pairing a nearby stop's name and point with its distance and its bus lines.
 */
package unnamed;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.busline.BusLineItem;

import java.util.List;

/**
 * A bus stop near the user with its distance in metres and the lines that stop there (empty until
 * the station search has filled them in).
 */
public final class NearbyLineGroup {
    public final String name;
    public final LatLonPoint point;
    public final double distance;
    public final List<BusLineItem> items;

    public NearbyLineGroup(String name, LatLonPoint point, double distance, List<BusLineItem> items) {
        this.name = name;
        this.point = point;
        this.distance = distance;
        // The list is stored as given, so lines added to it later show up through this field.
        this.items = items;
    }
}

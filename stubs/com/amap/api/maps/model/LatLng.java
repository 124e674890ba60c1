// Stand-in for the AMap map SDK's LatLng: a map position in degrees.
package com.amap.api.maps.model;

/** An immutable latitude/longitude pair. */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // The values are kept as given here, while AMap's LatLng clamps latitude to ±90 and wraps
        // longitude.
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

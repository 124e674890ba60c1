/*
 * Immutable row data for one stop on a line card: four display strings plus the stop's
 * coordinates.
 */
package unnamed;

/**
 * One stop on a nearby bus line card: the stop, the way the line heads from it, the distance hint
 * and the arrival text. A missing coordinate is NaN.
 */
public final class BusStopInfo {
    public final String stationName;
    public final String directionText;
    public final String statusText;
    public final String detailText;
    /**
     * Check with Double.isNaN before use. NaN compares unequal to everything, so an equality test
     * never detects a missing coordinate.
     */
    public final double latitude;
    public final double longitude;

    public BusStopInfo(String stationName, String directionText, String statusText, String detailText,
                       double latitude, double longitude) {
        this.stationName = stationName;
        this.directionText = directionText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

/*
 * Immutable value for any place the app shows. kind and tag are free text, and the
 * current-location entries use the id current_location and the kind current.
 */
package unnamed;

/**
 * A place: the device position, a saved place, a search result or a station. NaN coordinates mean
 * the place has no position.
 */
public final class LocationData {
    public final String id;
    public final String name;
    public final String tag;
    public final String address;
    public final String kind;
    /**
     * Double.NaN never equals itself, so test for it with Double.isNaN or LocationUtils, not ==.
     */
    public final double latitude;
    public final double longitude;

    public LocationData(String id, String name, String tag, String address, String kind,
                        double latitude, double longitude) {
        this.id = id;
        this.name = name;
        this.tag = tag;
        this.address = address;
        this.kind = kind;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

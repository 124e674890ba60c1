/*
 * Immutable pairing of a record id with its place; changing the place means storing a new record
 * under the same id.
 */
package unnamed;

/**
 * A common place beyond home and company, under a stable id so an edit replaces it in place.
 */
public final class CommonPlaceRecord {
    public final String id;
    public final LocationData place;

    public CommonPlaceRecord(String id, LocationData place) {
        this.id = id;
        this.place = place;
    }
}

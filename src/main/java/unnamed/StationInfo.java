/*
 * Immutable holder for one station name, set once in the constructor.
 */
package unnamed;

/** A station of a route segment, by name only. */
public final class StationInfo {
    public final String name;

    public StationInfo(String name) {
        this.name = name;
    }
}

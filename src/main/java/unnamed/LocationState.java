/*
 * Immutable pair of a cached place and the status saying where it came from, read by code that
 * decides whether to ask for a new fix.
 */
package unnamed;

/**
 * The cached device location. status 0: a fix of this run; 2: the fix stored by an earlier run;
 * 1: no fix, location is the fallback place and a fresh fix should be requested.
 */
public final class LocationState {
    public final LocationData location;
    public final int status;

    public LocationState(LocationData location, int status) {
        this.location = location;
        this.status = status;
    }
}

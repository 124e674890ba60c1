package unnamed;

/** The map view whose gestures an AMap gesture info (AdManager type 10) describes. */
public interface GestureHost {
}

/*
 * Enum whose key string ties each nearby section to its place ids; the constants are declared as
 * hotel, food, scenic.
 */
package unnamed;

/** The three nearby sections; key names a category in place ids such as "mock_food_1". */
public enum NearbyCategory {
    HOTEL("hotel"),
    FOOD("food"),
    SCENIC("scenic");

    public final String key;

    NearbyCategory(String key) {
        this.key = key;
    }
}

/*
 * An identity mapping: toIndex returns its argument, so type 3 gives index 3.
 */
package unnamed;

/** The index the event category switch takes for an event type. */
public final class AdTypeMapper {
    private AdTypeMapper() {
    }

    /** Event types are their own index. */
    public static int toIndex(int type) {
        return type;
    }
}

/*
 * Immutable float wrapper marking one end of a range.
 */
package unnamed;

/** One end of a range. */
public final class Bounds {
    public final float value;

    public Bounds(float value) {
        this.value = value;
    }
}

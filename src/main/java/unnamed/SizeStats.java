/*
 * Mutable holder pairing a name with a count and a ratio.
 */
package unnamed;

public final class SizeStats {
    public String name;
    public int count;
    public double ratio;
}

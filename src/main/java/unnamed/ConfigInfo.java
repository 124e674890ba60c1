/*
 * A mutable holder for the single text value of a config answer's info part.
 */
package unnamed;

/** The info part of AMap's manifest config answer. */
public final class ConfigInfo {
    public String value;
}

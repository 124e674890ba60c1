/*
 * A retrofit Converter over plain Objects with a single-argument convert.
 */
package unnamed;

public interface Converter extends retrofit2.Converter<Object, Object> {
   Object convert(Object value);
}

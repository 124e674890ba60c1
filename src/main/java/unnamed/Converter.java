package unnamed;

/**
 * Untyped one-method conversion from one object to another.
 */
public interface Converter {
   Object convert(Object value);
}

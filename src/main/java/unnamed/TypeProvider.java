/*
 * Exposes the reflective Type that a call adapter's responses are produced as.
 */
package unnamed;

import java.lang.reflect.Type;

/** A call adapter's response type. */
public interface TypeProvider {
    Type getType();
}

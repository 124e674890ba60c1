/*
 * A runtime-visible annotation holding serialize and deserialize switches, both true by default.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializationOptions {
  boolean serialize() default true;
  boolean deserialize() default true;
}

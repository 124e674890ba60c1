/*
 * Unwraps one ValueGetter layer, then returns the value cast to clazz, or fallback when the value
 * is null or of another type; e.g. a wrapped Integer requested as String gives fallback.
 */
package unnamed;

import com.bykv.vk.openvk.api.proto.ValueSet;

public abstract class  ValueSetUtils {

    public static <T> T unwrapAs(Object raw, Class<T> clazz, T fallback) {
        Object resolved = raw;
        if (raw instanceof ValueSet.ValueGetter) {
            resolved = ((ValueSet.ValueGetter) raw).get();
        }

        return clazz.isInstance(resolved) ? clazz.cast(resolved) : fallback;
    }
}

/*
 * Single-method interface that turns a retrofit Call into the object a service method returns.
 */
package unnamed;

import retrofit2.Call;

/** Adapts a call to the type a service method returns. */
public interface ResultFactory {
    Object createHolder(Call call);
}

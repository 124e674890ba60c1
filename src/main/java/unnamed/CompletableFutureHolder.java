/*
 * Future for a Retrofit call's result. Completing it is left to whoever holds it, and cancelling
 * it can also stop the call.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

import retrofit2.Call;

/** A call's result as a future; cancelling the future cancels the call. */
public final class CompletableFutureHolder extends CompletableFuture<Object> {
    private final Call<?> call;

    public CompletableFutureHolder(Call<?> call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // cancel(false) cancels only the future; the call keeps running.
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}

/*
 * Wraps Retrofit calls so that their asynchronous callbacks run on a given executor. adapt returns
 * either the call untouched or an ExecutorCall around it. ExecutorCall passes every Call method
 * straight to the delegate; only enqueue differs, sending onResponse and onFailure through the
 * executor. clone keeps the executor, so a retried call still delivers its callbacks on it.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Call adapter of ExecutorAdapterFactory: with an executor, the callbacks of an enqueued call run
 * on it; without one, the call is returned as it is.
 */
public final class ExecutorResponseAdapter implements CallAdapter {
    /**
     * The type the converter reads the body as; responseType reports it.
     */
    public final Type responseType;
    public final Executor executor;

    /**
     * The flag picks a role this adapter does not have; callers pass false.
     */
    public ExecutorResponseAdapter(Type responseType, Executor executor, boolean unused) {
        this.responseType = responseType;
        this.executor = executor;
    }

    @Override
    public Type responseType() {
        return this.responseType;
    }

    @Override
    public Object adapt(Call call) {
        // With a null executor, callbacks stay on whatever thread the delegate's enqueue uses.
        return this.executor == null ? call : new ExecutorCall(this.executor, call);
    }

    /** A call whose callbacks are handed to the executor. */
    static final class ExecutorCall implements Call {
        final Executor executor;
        final Call delegate;

        ExecutorCall(Executor executor, Call delegate) {
            this.executor = executor;
            this.delegate = delegate;
        }

        @Override
        public void enqueue(final Callback callback) {
            this.delegate.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, final Response response) {
                    // The cancel check runs inside the executor task. A cancel that lands between
                    // the network answer and the task running therefore still turns into
                    // onFailure.
                    executor.execute(() -> {
                        // A call cancelled meanwhile reports a failure, as a synchronous cancel would.
                        if (delegate.isCanceled()) {
                            callback.onFailure(ExecutorCall.this, new IOException("Canceled"));
                        } else {
                            callback.onResponse(ExecutorCall.this, response);
                        }
                    });
                }

                @Override
                public void onFailure(Call call, final Throwable t) {
                    executor.execute(() -> callback.onFailure(ExecutorCall.this, t));
                }
            });
        }

        @Override
        public Response execute() throws IOException {
            // Synchronous execution needs no thread hop, so it goes straight to the delegate.
            return this.delegate.execute();
        }

        @Override
        public boolean isExecuted() {
            return this.delegate.isExecuted();
        }

        @Override
        public void cancel() {
            this.delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return this.delegate.isCanceled();
        }

        @Override
        public Call clone() {
            // A Retrofit call can run only once, so the clone wraps a fresh delegate clone but
            // keeps the same executor.
            return new ExecutorCall(this.executor, this.delegate.clone());
        }

        @Override
        public Request request() {
            return this.delegate.request();
        }

        @Override
        public Timeout timeout() {
            return this.delegate.timeout();
        }
    }
}

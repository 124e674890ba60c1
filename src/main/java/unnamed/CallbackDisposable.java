/*
 * Bridges an asynchronous Retrofit call to an Rx observer. The callback delivers one response and
 * then completes, or it reports the failure. dispose marks the bridge disposed and cancels the
 * call. An error the observer itself throws goes either to the observer or to the global RxJava
 * handler.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of one enqueued call that feeds its response to the observer; disposing cancels the
 * call.
 */
public final class CallbackDisposable implements Disposable, Callback {
    public final Call call;
    public final Observer observer;
    public volatile boolean disposed;
    public boolean terminated;

    public CallbackDisposable(Call call, Observer observer) {
        this.call = call;
        this.observer = observer;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (this.disposed) {
            return;
        }
        try {
            this.observer.onNext(response);
            // Checked again because onNext may have disposed the bridge, and a disposed observer
            // must get no terminal event.
            if (!this.disposed) {
                this.terminated = true;
                this.observer.onComplete();
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            // Once onComplete has begun, an error thrown from it goes to the global handler
            // instead of becoming a second terminal event.
            if (this.terminated) {
                RxJavaPlugins.onError(t);
            } else if (!this.disposed) {
                try {
                    this.observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // A failure caused by dispose cancelling the call is expected and is not reported.
        if (call.isCanceled()) {
            return;
        }
        try {
            this.observer.onError(t);
        } catch (Throwable inner) {
            Exceptions.throwIfFatal(inner);
            RxJavaPlugins.onError(new CompositeException(t, inner));
        }
    }

    @Override
    public void dispose() {
        // disposed is set before cancelling, so a response that arrives meanwhile is already
        // dropped by onResponse.
        this.disposed = true;
        this.call.cancel();
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }
}

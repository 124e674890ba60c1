/*
 * Sits between a Retrofit Response stream and a downstream observer. It unwraps bodies and turns
 * an HTTP error status into a stream error. The terminated flag it sets keeps later upstream
 * signals from reaching the downstream.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Passes on the body of each successful response; an unsuccessful one ends the stream with an
 * HttpException.
 */
public final class BodyObserver implements Observer {
    public final Observer observer;
    public boolean terminated;

    public BodyObserver(Observer observer) {
        this.observer = observer;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.observer.onSubscribe(disposable);
    }

    @Override
    public void onNext(Object value) {
        Response response = (Response) value;
        // Status codes 200 to 299 count as success; any other code, for example 404, becomes an
        // HttpException.
        if (response.isSuccessful()) {
            this.observer.onNext(response.body());
            return;
        }
        // Set before onError, so a later onComplete or onError from upstream is dropped and the
        // downstream gets a single terminal event.
        this.terminated = true;
        Throwable error = new HttpException(response);
        try {
            this.observer.onError(error);
        } catch (Throwable inner) {
            // A fatal error is rethrown; any other failure thrown by the downstream goes to the
            // global handler together with the HTTP error.
            Exceptions.throwIfFatal(inner);
            RxJavaPlugins.onError(new CompositeException(error, inner));
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!this.terminated) {
            this.observer.onError(error);
            return;
        }
        // The stream already ended with an HttpException; a later error has nowhere else to go.
        Throwable broken = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
        broken.initCause(error);
        RxJavaPlugins.onError(broken);
    }

    @Override
    public void onComplete() {
        if (!this.terminated) {
            this.observer.onComplete();
        }
    }
}

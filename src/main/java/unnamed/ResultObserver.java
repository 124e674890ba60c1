/*
 * Observer adapter for retrofit's RxJava 3 Result: each response becomes Result.response, and an
 * upstream error becomes one Result.error followed by completion. Subscription and completion pass
 * straight through to the wrapped observer.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import retrofit2.Response;
import retrofit2.adapter.rxjava3.Result;

/**
 * Wraps each response, and a failure too, in a Result, so the stream itself never fails.
 */
public final class ResultObserver implements Observer {
    public final Observer observer;

    public ResultObserver(Observer observer) {
        this.observer = observer;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.observer.onSubscribe(disposable);
    }

    @Override
    public void onNext(Object response) {
        // Upstream must emit retrofit Response objects, or this cast throws.
        this.observer.onNext(Result.response((Response) response));
    }

    @Override
    public void onError(Throwable error) {
        try {
            // The error is delivered as an ordinary item, so downstream sees onNext then
            // onComplete instead of onError.
            this.observer.onNext(Result.error(error));
        } catch (Throwable inner) {
            // If downstream throws while handling the error item, that failure goes to its
            // onError.
            try {
                this.observer.onError(inner);
            } catch (Throwable fatal) {
                // Fatal errors are rethrown at once. Any other failure from onError is reported to
                // the RxJava plugin together with the first failure, because the stream can no
                // longer report it.
                Exceptions.throwIfFatal(fatal);
                RxJavaPlugins.onError(new CompositeException(inner, fatal));
            }
            return;
        }
        // Reached only when the error item was delivered without throwing.
        this.observer.onComplete();
    }

    @Override
    public void onComplete() {
        this.observer.onComplete();
    }
}

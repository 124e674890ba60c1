/*
 * Two helpers for the collector's Observables: wrap sets the threads and subscribe attaches the
 * handlers. Wrap has to be applied to the chain before it is passed to subscribe, or the threads
 * stay unchanged.
 */
package unnamed;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The collector calls run on the IO scheduler and answer on the main thread.
 */
public final class RxUtils {
    private RxUtils() {
    }

    public static Observable wrap(Observable source) {
        // subscribeOn moves the upstream work onto the IO pool; observeOn delivers each item and
        // the error on the main thread, so the handlers can touch views.
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Disposable subscribe(Observable source, Consumer onNext, Consumer onError) {
        return source.subscribe(onNext, onError);
    }
}

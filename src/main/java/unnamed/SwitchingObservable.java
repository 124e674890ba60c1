/*
 * RxJava Observable whose mode decides how source is read. In modes 0 and 1 it subscribes to an
 * upstream Observable through a BodyObserver or ResultObserver wrapper. In any other mode it runs
 * a Retrofit Call asynchronously, with a CallbackDisposable as both the disposable and the
 * callback.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import retrofit2.Call;

public final class SwitchingObservable extends Observable {
    public final int mode;
    public final Object source;

    public SwitchingObservable(int mode, Object source) {
        super();
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        // Modes 0 and 1 wrap an upstream Observable; every other mode treats source as a
        // retrofit Call.
        switch(this.mode) {
            case 0: {
                ((Observable)this.source).subscribe(new BodyObserver(observer));
                return;
            }
            case 1: {
                ((Observable)this.source).subscribe(new ResultObserver(observer));
                return;
            }
        }

        // Clones the Call so each subscription gets a fresh call; a Retrofit Call can be executed
        // only once.
        Call call = ((Call)this.source).clone();
        CallbackDisposable callback = new CallbackDisposable(call, observer);
        // onSubscribe comes before enqueue, so an observer that disposes at once keeps the call
        // from being sent.
        observer.onSubscribe(callback);
        if (!callback.disposed) {
            call.enqueue(callback);
        }
    }
}

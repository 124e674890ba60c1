/*
 * Passes a string to the current OaidCallback, either directly or posted through a handler. The
 * handler and the callback are both read under the lock, so another thread may replace either one.
 */
package unnamed;

import android.os.Handler;

/**
 * Tells a callback the OAID once a request is done: on the handler's thread when one is set,
 * otherwise on the calling thread. INSTANCE has no callback until one is set.
 */
public final class OaidChangeNotifier {
    public static final OaidChangeNotifier INSTANCE = new OaidChangeNotifier(null, null);

    public final Object lock = new Object();
    public Handler handler;
    public OaidCallback callback;

    public OaidChangeNotifier(Handler handler, OaidCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    public void dispatchOaid(String oaid) {
        OaidCallback target;
        synchronized (lock) {
            target = callback;
        }
        // The callback is read under the lock but called outside it, so a slow callback never
        // holds the lock that other calls need.
        if (target != null) {
            target.onOaid(oaid);
        }
    }

    /** A stored value changed; the callback hears what changed. */
    public void notifyChanged(String what) {
        Handler h;
        synchronized (lock) {
            h = handler;
        }
        if (h == null) {
            dispatchOaid(what);
        } else {
            h.post(new NotifyRunnable(0, this, what));
        }
    }
}

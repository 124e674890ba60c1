/*
 * Keeps the application context given at init and logs every reported event through ErrorReporter;
 * a privacyRead event also marks privacy as read in the ad cache, but only once init has set a
 * context.
 */
package unnamed;

import android.content.Context;

/**
 * The app's own events. "privacyRead" is kept as a device signal, which the next ad switch
 * request sends as privacyRead=1.
 */
public final class EventReporter {
    public static final EventReporter INSTANCE = new EventReporter();

    private Context context;

    private EventReporter() {
    }

    public synchronized void init(Context context, AdConfig2 config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Events before init, or of a kind not known here, are only logged. */
    public void report(String event) {
        Context target;
        synchronized (this) {
            // The context is copied under the lock and used outside it, so the ad cache write does
            // not hold this reporter's lock.
            target = context;
        }
        ErrorReporter.report("event", event);
        if (target != null && "privacyRead".equals(event)) {
            AdCacheUtils.markPrivacyRead(target);
        }
    }
}

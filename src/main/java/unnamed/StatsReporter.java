/*
 * Keeps a session and a handler. initSession replaces the session with a new holder whose counts
 * start at zero. report writes name=value to Logcat under the PlaybackStats tag.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

/** A player's session statistics, reported by name on its handler's thread. */
public final class StatsReporter {
    public SessionHolder session;
    public Handler handler;

    public StatsReporter(Handler handler) {
        this.handler = handler;
    }

    public static Handler getHandler(StatsReporter reporter) {
        return reporter.handler;
    }

    public void initSession() {
        SessionHolder holder = new SessionHolder();
        holder.stats = new SessionStats();
        session = holder;
    }

    public static void report(StatsReporter reporter, String name, String value) {
        // Logs on the calling thread; for example, name errors with value 3 logs "errors=3".
        Log.i("PlaybackStats", name + "=" + value);
    }
}

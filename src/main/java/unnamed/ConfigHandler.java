/*
 * An Android Handler bound to whatever looper its creator passes in; it adds no message handling
 * of its own.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The handler AMap's manifest config answer goes to (message 3). */
public class ConfigHandler extends Handler {
    public ConfigHandler(Looper looper) {
        super(looper);
    }
}

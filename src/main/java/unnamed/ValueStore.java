/*
 * A process-wide singleton that writes a string value and an int mode into a private preferences
 * file, named by whatever the public tag field holds at the time of each save.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** A value AMap keeps for this device, in the preferences file named by its tag. */
public final class ValueStore {
    private static ValueStore instance;
    private final Context context;
    public String tag;

    private ValueStore(Context context) {
        // The application context is kept so that the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; later calls ignore
     * their context argument.
     */
    public static synchronized ValueStore getInstance(Context context) {
        if (instance == null) {
            instance = new ValueStore(context);
        }
        return instance;
    }

    /** Stores the value with its mode flags. */
    public void save(String value, int mode) {
        SharedPreferences prefs = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
        // The values are written asynchronously by apply under the fixed keys value and mode.
        prefs.edit().putString("value", value).putInt("mode", mode).apply();
    }
}

/*
 * One shared Handler bound to the main Looper, created when the class is first loaded.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread Handler the permission chain posts its steps to.
 */
public final class MainHandlerHolder {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainHandlerHolder() {
    }
}

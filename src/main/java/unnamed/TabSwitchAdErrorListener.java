/*
 * Logs at debug level that the tab-switch ad was skipped when showing it fails, using an empty
 * message for a null one; the code argument is not used.
 */
package unnamed;

import android.util.Log;

public final class TabSwitchAdErrorListener implements AdShowListener {
    @Override
    public final void onError(int code, String errorMsg) {
        Log.d("AdFacade", "tab switch ad skipped: " + (errorMsg == null ? "" : errorMsg));
    }
}

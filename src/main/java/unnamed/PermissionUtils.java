/*
 * A single check that PermissionRequester.finish uses to decide whether a group still counts as
 * denied.
 */
package unnamed;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/**
 * Checks of the permission chain.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /**
     * True when the group can be skipped: its permissions are alternatives, and one of them is
     * granted already.
     */
    public static boolean anyGranted(Activity activity, List<IPermission> group) {
        // Stops at the first permission whose w returns true. An empty group returns false.
        for (IPermission permission : group) {
            if (permission.w(activity)) {
                return true;
            }
        }
        return false;
    }
}

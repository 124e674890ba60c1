/*
 * A Runnable that captures an activity, a permission list, a callback, a request and the owning
 * check task, so that a permission request can run later; the untyped fields are cast back
 * according to kind.
 */
package unnamed;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/**
 * A deferred step; kind picks the branch. Kind 1 asks one permission group after the delay its
 * permissions asked for.
 */
public final class DelayedPermissionTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Activity activity;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The constructor fixes each role: owner is the check task, first the permissions, second the
     * callback and third the request.
     */
    public DelayedPermissionTask(PermissionCheckTask task, Activity activity, List<IPermission> permissions,
                                 PermissionCallback callback, PermissionRequest request, int kind) {
        this.kind = kind;
        this.owner = task;
        this.activity = activity;
        this.first = permissions;
        this.second = callback;
        this.third = request;
    }

    @Override
    public void run() {
        // Only kind 1 does any work; every other kind returns without effect.
        switch (kind) {
            case 1:
                // The fields are final and typed by the constructor, so these casts cannot fail
                // for an object built here.
                PermissionRequester.requestNow(activity, (List<IPermission>) first, (PermissionCallback) second,
                        (PermissionRequest) third, (PermissionCheckTask) owner);
                return;
            default:
                return;
        }
    }
}

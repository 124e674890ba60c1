/*
 * Runnable that walks an iterator of permission groups and requests the first group that still
 * needs asking. Groups are consumed from the shared iterator, so each run, including the recursive
 * one, resumes after the last group taken. When no group is left, it posts a TaskRunnable for the
 * owner after 100 ms. Otherwise it requests at once, or, when any permission reports a wait, it
 * posts a DelayedPermissionTask after the longest wait.
 */
package unnamed;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PermissionCheckTask implements Runnable {
    public final PermissionRequester owner;
    public final Iterator<List<IPermission>> groups;
    public final Activity activity;
    public final PermissionCallback callback;
    public final PermissionRequest request;

    public PermissionCheckTask(PermissionRequester owner, Iterator<List<IPermission>> groups, Activity activity, PermissionCallback callback, PermissionRequest request) {
        this.owner = owner;
        this.groups = groups;
        this.activity = activity;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void run() {
        // Groups that are empty, or that anyGranted flags, are consumed and skipped.
        List<IPermission> permissions = null;
        // Take the first non-empty group that the check does not skip
        while (this.groups.hasNext()) {
            permissions = this.groups.next();
            if (permissions == null || permissions.isEmpty()) continue;
            if (!PermissionUtils.anyGranted(this.activity, permissions)) break;
            permissions = null;
        }
        if (permissions == null || permissions.isEmpty()) {
            MainHandlerHolder.handler.postDelayed(new TaskRunnable(22, this.owner), 100L);
            return;
        }
        IPermission specialPermission = permissions.get(0);
        // When r holds for the lead permission, the group is requested only if A gives no related
        // permissions or at least one of them passes w; otherwise run recurses to try the next
        // group.
        if (specialPermission.r(this.activity)) {
            boolean ready;
            List<IPermission> relatedPermissions = specialPermission.A();
            if (relatedPermissions == null || relatedPermissions.isEmpty()) {
                ready = true;
            } else {
                ready = false;
                for (IPermission permission : relatedPermissions) {
                    if (!permission.w(this.activity)) continue;
                    ready = true;
                }
            }
            if (!ready) {
                this.run();
                return;
            }
        }
        int maxDelay = 0;
        // Zero and negative waits never raise maxDelay above its start of 0, e.g. waits 0, 300 and
        // 150 give 300 ms.
        for (IPermission p : permissions) {
            int delay = p.n(this.activity);
            if (delay == 0) continue;
            maxDelay = Math.max(maxDelay, delay);
        }
        Activity activity = this.activity;
        PermissionCallback callback = this.callback;
        if (maxDelay == 0) {
            PermissionRequester.requestNow(activity, permissions, callback, this.request, this);
        } else {
            DelayedPermissionTask task = new DelayedPermissionTask(this, activity, permissions, callback, this.request, 1);
            MainHandlerHolder.handler.postDelayed(task, maxDelay);
        }
    }
}

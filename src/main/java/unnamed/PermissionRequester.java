/*
 * Runs one permission request from start to result. start hands the groups' iterator to a
 * PermissionCheckTask, and the task goes to requestNow for each group it asks. Each answer comes
 * back through onGroupAnswered, which posts the task to the main handler so it can move on. When
 * no groups are left, finish rechecks every group and reports the denied names to the listener.
 * The activity and request fields are shared by all of these steps, so they must stay set until
 * finish has run.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * Owner of one runtime-permission request: PermissionCheckTask asks its groups one after another,
 * and once none is left (TaskRunnable kind 22) the permissions still denied go to the request's
 * listener, on the main thread.
 */
public final class PermissionRequester implements PermissionCallback {
    public Activity activity;
    public PermissionRequest request;

    public PermissionRequester(Activity activity, PermissionRequest request) {
        this.activity = activity;
        this.request = request;
    }

    /** Asks the first group that still needs asking. */
    public final void start() {
        // The requester is passed twice: once as the task's owner and once as the callback that
        // the task's answered groups come back to. The task's first run happens on the calling
        // thread.
        new PermissionCheckTask(this, request.groups.iterator(), activity, this, request).run();
    }

    /**
     * Asks the platform for one group through a headless fragment; the check task resumes when the
     * answer arrives. A screen that cannot host the fragment is not asked, and the task resumes at
     * once.
     */
    public static void requestNow(Activity activity, List<IPermission> permissions, PermissionCallback callback,
                                  PermissionRequest request, PermissionCheckTask task) {
        // The group is still reported as answered, so the chain advances. finish later reports it
        // as denied unless one of its alternatives was already granted.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing() || activity.isDestroyed()) {
            callback.onGroupAnswered(permissions, task);
            return;
        }
        // The fragment holds the group, the callback and the task to resume.
        // commitAllowingStateLoss means a request made after the activity saved its state does not
        // throw.
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        fragment.resume = task;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "permission_request")
                .commitAllowingStateLoss();
    }

    @Override
    public void onGroupAnswered(List<IPermission> group, Runnable resume) {
        // Posted, so the next group is asked after the fragment of this one has gone.
        MainHandlerHolder.handler.post(resume);
    }

    /** Reports every permission of a group none of whose alternatives was granted. */
    public final void finish() {
        // Every group is rechecked now, so the answers themselves don't matter. Example: groups
        // [[A, B], [C]] with only B granted gives ["C"].
        ArrayList<String> denied = new ArrayList<>();
        for (List<IPermission> group : request.groups) {
            // Null or empty groups are never reported.
            if (group == null || group.isEmpty() || PermissionUtils.anyGranted(activity, group)) {
                continue;
            }
            for (IPermission permission : group) {
                denied.add(permission.getPermissionName());
            }
        }
        // The list is empty when every group had a granted alternative.
        request.listener.onResults(denied);
    }
}

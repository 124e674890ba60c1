/*
 * Immutable pair that PermissionRequester reads: its groups drive the check task one at a time,
 * and its listener gets the names still denied at the end.
 */
package unnamed;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/**
 * One runtime-permission request: the groups to ask, each a set of alternatives asked together,
 * and the listener that hears which permissions stayed denied.
 */
public final class PermissionRequest {
    public final List<List<IPermission>> groups;
    public final ResultListListener listener;

    public PermissionRequest(List<List<IPermission>> groups, ResultListListener listener) {
        this.groups = groups;
        this.listener = listener;
    }
}

/*
 * Callback a PermissionFragment uses to report one answered group and pass on the continuation.
 */
package unnamed;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/**
 * Hears that the platform answered one permission group; resume continues with the next group.
 */
public interface PermissionCallback {
    void onGroupAnswered(List<IPermission> group, Runnable resume);
}

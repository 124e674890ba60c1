// Stand-in for XXPermissions' IPermission (com.hjq.permissions is not served): one runtime permission, checked through Android's runtime-permission API.
package com.hjq.permissions.permission.base;

import android.app.Activity;

import java.util.List;

/** A runtime permission as the permission chain asks it. */
public interface IPermission {
    /** The Android permission name, such as android.permission.ACCESS_FINE_LOCATION. */
    String getPermissionName();

    /** True when this permission may be asked only after one of {@link #A()} was granted. */
    boolean r(Activity activity);

    /** The permissions one of which must be granted before this one is asked. */
    List<IPermission> A();

    /** True when the permission is granted. */
    boolean w(Activity activity);

    /** Milliseconds to wait before asking; 0 asks at once. */
    int n(Activity activity);
}

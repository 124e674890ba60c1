// Stand-in for XXPermissions' runtime permission entries (com.hjq.permissions is not served): one dangerous permission, checked with Android's checkSelfPermission.
package com.hjq.permissions.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.hjq.permissions.permission.base.IPermission;

import java.util.Collections;
import java.util.List;

/** A runtime permission asked on its own, with no prerequisite and no delay. */
public final class DangerousPermission implements IPermission {
    private final String name;

    public DangerousPermission(String name) {
        this.name = name;
    }

    @Override
    public String getPermissionName() {
        return name;
    }

    @Override
    public boolean r(Activity activity) {
        return false;
    }

    @Override
    public List<IPermission> A() {
        return Collections.emptyList();
    }

    @Override
    public boolean w(Activity activity) {
        return activity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public int n(Activity activity) {
        return 0;
    }
}

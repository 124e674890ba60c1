/*
 * A fragment with no UI: the caller sets permissions, callback and resume, then adds it. onCreate
 * launches the system request; the answer removes the fragment and reports to the callback.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/**
 * Headless fragment that asks the platform for one permission group and removes itself once the
 * answer arrives.
 */
public final class PermissionFragment extends Fragment {
    public List<IPermission> permissions;
    public PermissionCallback callback;
    public Runnable resume;

    /**
     * Registered in a field initializer because registerForActivityResult must run before the
     * fragment is created.
     */
    private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> onAnswered());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system after the request that made it is gone: nothing waits for it.
        if (permissions == null) {
            // commitAllowingStateLoss lets the removal go through even after the host's state was
            // saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        String[] names = new String[permissions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = permissions.get(i).getPermissionName();
        }
        launcher.launch(names);
    }

    private void onAnswered() {
        // Removal is skipped once the fragment is no longer added; the callback still runs.
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (callback != null) {
            callback.onGroupAnswered(permissions, resume);
        }
    }
}

/*
 * Inflates the profile tab's layout, pads it for system bar insets, and wires its settings row to
 * open SettingsActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrizo.project.settings.SettingsActivity;
import com.fenrizo.txbus.R;

/** Mine tab: the way to the settings. */
public class MineFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_mine, container, false);
        // Of the four inset flags passed to BaseFragment.applyWindowInsets, only the second is
        // set.
        applyWindowInsets(root, false, true, false, false);
        root.findViewById(R.id.mineSettingsRow).setOnClickListener(
                v -> startActivity(new Intent(requireContext(), SettingsActivity.class)));
        return root;
    }
}

/*
 * Builds the trip tab's view: it applies window insets to the root, opens the search screen from
 * the entry, and wires each quick action to an ActionClickListener.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrizo.project.ui.search.SearchActivity;
import com.fenrizo.txbus.R;

/** Trip tab: the search entry and the quick actions. */
public class HomeFragment extends BaseFragment {
    /**
     * The quick action views, in order. Each must exist in fragment_home and be a TextView,
     * because its label is read.
     */
    private static final int[] QUICK_ACTIONS = {
            R.id.homeQuickStation, R.id.homeQuickRoute, R.id.homeQuickLines, R.id.homeQuickBusInfo};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        applyWindowInsets(root, false, true, false, false);
        root.findViewById(R.id.homeSearchEntry).setOnClickListener(
                v -> startActivity(new Intent(requireContext(), SearchActivity.class)));
        for (int id : QUICK_ACTIONS) {
            TextView action = root.findViewById(id);
            // The action's visible label is read once, at view creation, and passed along with its
            // id.
            action.setOnClickListener(new ActionClickListener(1, this, new QuickAction(id), action.getText().toString()));
        }
        return root;
    }
}

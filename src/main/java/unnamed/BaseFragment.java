/*
 * Gives fragments the same inset padding as the activities, by delegating to BaseActivity's static
 * helper.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/** Base of the tab fragments. */
public abstract class BaseFragment extends Fragment {

    /** Pads the view for the system bars on the chosen sides, as the screens do. */
    public void applyWindowInsets(View view, boolean left, boolean top, boolean right, boolean bottom) {
        BaseActivity.applyWindowInsets(view, left, top, right, bottom);
    }
}

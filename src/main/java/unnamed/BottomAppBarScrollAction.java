package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * The local is unused; the read itself is the effect.
 */
public final class BottomAppBarScrollAction extends BaseAction {

    @Override
    public final void perform() {
        // Reading the static field only forces BottomAppBar to be initialized.
        int ignored = BottomAppBar.x;
    }
}

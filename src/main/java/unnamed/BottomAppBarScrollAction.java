package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Loading the class is the whole effect.
 */
public final class BottomAppBarScrollAction extends BaseAction {

    @Override
    public final void perform() {
        // Only forces BottomAppBar to be initialized; its static constants are compile-time
        // constants, so reading one would not.
        try {
            Class.forName(BottomAppBar.class.getName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

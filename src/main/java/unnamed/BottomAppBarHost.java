package unnamed;

import android.animation.Animator;
import android.content.Context;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * The bottom app bar members the app's shrunk material exposes and the real one keeps private:
 * which insets pad it (m bottom, n left, o right), the insets (s bottom, t right, u left), the mode
 * and menu animators (c, d), and the re-layout of the FAB cutout (l) and the menu (k).
 */
public class BottomAppBarHost extends BottomAppBar {
    public boolean m;
    public boolean n;
    public boolean o;
    public int s;
    public int t;
    public int u;
    public Animator c;
    public Animator d;

    public BottomAppBarHost(Context context) {
        super(context);
    }

    /** Moves the FAB cutout to the new insets. */
    public void l() {
        requestLayout();
    }

    /** Places the action menu again. */
    public void k() {
        invalidate();
    }
}

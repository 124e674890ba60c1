/*
 * Every kind behaves the same: a click finishes the activity the listener was built with, whatever
 * view was clicked.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The back button of a screen's own top bar: closes the screen. The kind names the screen (7 place
 * detail, 8 nearby ranking, 9 nearby stations, 11 station detail).
 */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public BackClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish closes this screen and returns to the one below it in the back stack.
        activity.finish();
    }
}

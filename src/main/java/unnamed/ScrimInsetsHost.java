/*
 * A ScrimInsetsFrameLayout subclass that adds public fields for the insets rectangle and the
 * foreground drawable, plus a public onInsetsChanged that only forwards to the superclass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ScrimInsetsFrameLayout;

/**
 * Scrim-insets layout state that material keeps to its package, held here for the app: the
 * system-bar insets it pads for and the foreground it paints there.
 */
public class ScrimInsetsHost extends ScrimInsetsFrameLayout {
    /**
     * Nothing in this class assigns it, so it stays null until outside code sets it.
     */
    public Rect insets;
    public Drawable insetForeground;

    public ScrimInsetsHost(Context context) {
        super(context);
    }

    /** Public here, as the insets listener outside material's package calls it. */
    @Override
    public void onInsetsChanged(WindowInsetsCompat insets) {
        super.onInsetsChanged(insets);
    }
}

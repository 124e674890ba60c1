/*
 * Shared setup for the app's activities. onCreate uses isEdgeToEdge to decide whether the window
 * fits the system bars. It also routes every back press into onBackRequested, which subclasses
 * override instead of registering their own dispatcher callbacks. The static applyWindowInsets
 * pads a view for the bars. The top-bar helpers set a Toolbar's title and back arrow, which by
 * default leads to the same onBackRequested path.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Base of the app's screens: edge-to-edge drawing, padding for the system bars, the top bar and the
 * back press.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screens that draw under the system bars pad their own views through applyWindowInsets.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), !isEdgeToEdge());
        // Registered with this activity as lifecycle owner and enabled from the start, so it is
        // removed with the activity and always takes the back press away from the default
        // handling.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackRequested();
            }
        });
    }

    /** True for screens that draw under the status and navigation bars. */
    public boolean isEdgeToEdge() {
        return false;
    }

    /** A back press or gesture; closes the screen unless a screen says otherwise. */
    public void onBackRequested() {
        finish();
    }

    /**
     * Adds the system bars' insets on the chosen sides to the view's own padding, each time the
     * insets change.
     */
    public static void applyWindowInsets(View view, boolean left, boolean top, boolean right, boolean bottom) {
        // The padding is captured once, before any listener runs, so each inset change adds to the
        // original padding instead of piling onto the previous result. For example, a top padding
        // of 8 with a 24 px status bar stays 32 on every pass.
        int l = view.getPaddingLeft();
        int t = view.getPaddingTop();
        int r = view.getPaddingRight();
        int b = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(l + (left ? bars.left : 0), t + (top ? bars.top : 0),
                    r + (right ? bars.right : 0), b + (bottom ? bars.bottom : 0));
            // The insets are returned as received, so child views still get them.
            return insets;
        });
        // Asks for a fresh dispatch, so the padding is applied even if the insets were delivered
        // before the listener was set.
        ViewCompat.requestApplyInsets(view);
    }

    /** The top bar with a title from the resources; its back arrow goes back. */
    public void setupTopBar(int barId, int titleRes) {
        setupTitleBar(barId, getString(titleRes), v -> onBackRequested());
    }

    /** The top bar with the given title, its back arrow running {@code back}. */
    public void setupTitleBar(int barId, CharSequence title, View.OnClickListener back) {
        Toolbar bar = findViewById(barId);
        bar.setTitle(title);
        bar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        bar.setNavigationOnClickListener(back);
    }

    /** The top bar of a page whose title is data, not a resource; {@code action} is its back arrow. */
    public void setupTopBarWithAction(int barId, CharSequence title, View.OnClickListener action) {
        setupTitleBar(barId, title, action);
    }
}

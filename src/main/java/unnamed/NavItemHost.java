package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.navigation.NavigationBarItemView;

/**
 * The navigation bar item members that the app's shrunk material exposes and the real one keeps
 * private: r the inner content container, t the icon, q the view whose margins pad the content,
 * d0 the badge, e0 the item gravity mode, V the indicator's desired width, T the indicator's
 * maximum width and b0 its horizontal margin.
 */
public abstract class NavItemHost extends NavigationBarItemView {
    public View r;
    public View t;
    public View q;
    public BadgeDrawable d0;
    public int e0;
    public int V;
    public int T;
    public int b0;

    public NavItemHost(Context context) {
        super(context);
    }
}

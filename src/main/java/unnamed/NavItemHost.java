package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.navigation.NavigationBarItemView;

/**
 * Navigation bar item state that material keeps private, held here for the app's layout listener:
 * r the inner content container, t the icon, q the view whose margins pad the content,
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

/*
 * Abstract NavigationBarItemView subclass that exposes indicator, icon, badge and sizing state as
 * public fields, so layout code outside material can read and adjust them. It adds no behaviour of
 * its own.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.navigation.NavigationBarItemView;

/**
 * Navigation bar item state that material keeps private, held here for the app's layout listener:
 * activeIndicatorView the indicator behind the content, icon the icon, innerContentContainer the
 * view whose margins pad the content, badgeDrawable the badge, itemIconGravity the icon gravity mode,
 * activeIndicatorLayoutWidth the indicator's layout width (WRAP_CONTENT lets it wrap the content),
 * activeIndicatorDesiredWidth its desired width and activeIndicatorMarginHorizontal its horizontal margin.
 */
public abstract class NavItemHost extends NavigationBarItemView {
    public View activeIndicatorView;
    public View icon;
    public View innerContentContainer;
    public BadgeDrawable badgeDrawable;
    public int itemIconGravity;
    public int activeIndicatorLayoutWidth;
    public int activeIndicatorDesiredWidth;
    public int activeIndicatorMarginHorizontal;

    /**
     * Only the context constructor is offered, so instances are created in code rather than
     * inflated from XML.
     */
    public NavItemHost(Context context) {
        super(context);
    }
}

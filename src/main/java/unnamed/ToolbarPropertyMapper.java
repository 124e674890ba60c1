/*
 * Static helpers that register view properties with the platform's inspector PropertyMapper. Each
 * map method registers one property under a fixed name together with its attribute id, and returns
 * the id the mapper assigns, to be kept for reading values later. The method used sets the
 * property kind: mapInt for sizes and margins, mapObject for text, icons and the menu, and
 * mapResourceId for the popup theme. saveAttributeData stores a ViewPager2's raw attribute data
 * for inspection tools.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.inspector.PropertyMapper;

import androidx.viewpager2.widget.ViewPager2;

public abstract class ToolbarPropertyMapper {
    /**
     * The returned value is the mapper's property id, not the inset itself; a reader uses it later
     * to report the value.
     */
    public static int mapContentInsetEnd(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("contentInsetEnd", id);
    }

    public static int mapContentInsetEndWithActions(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("contentInsetEndWithActions", id);
    }

    public static int mapContentInsetLeft(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("contentInsetLeft", id);
    }

    public static int mapContentInsetRight(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("contentInsetRight", id);
    }

    public static int mapSwitchMinWidth(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("switchMinWidth", id);
    }

    /**
     * Both default style arguments are 0, so only attributes from the layout and the given typed
     * array are recorded.
     */
    public static void saveAttributeData(ViewPager2 viewPager2, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray) {
        viewPager2.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, 0);
    }

    public static int mapSwitchPadding(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("switchPadding", id);
    }

    public static int mapContentInsetStart(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("contentInsetStart", id);
    }

    public static int mapContentInsetStartWithNavigation(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("contentInsetStartWithNavigation", id);
    }

    /**
     * Logo and logoDescription are registered as objects, since they are a drawable and text
     * rather than numbers.
     */
    public static int mapLogo(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("logo", id);
    }

    public static int mapLogoDescription(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("logoDescription", id);
    }

    public static int mapCollapseContentDescription(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("collapseContentDescription", id);
    }

    /**
     * The menu is registered as an object, so inspection tools see it as a reference and not as a
     * number.
     */
    public static int mapMenu(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("menu", id);
    }

    public static int mapNavigationContentDescription(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("navigationContentDescription", id);
    }

    public static int mapNavigationIcon(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("navigationIcon", id);
    }

    /**
     * popupTheme is mapped as a resource id, so tools can show the theme's resource name instead
     * of a bare integer.
     */
    public static int mapPopupTheme(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapResourceId("popupTheme", id);
    }

    public static int mapSubtitle(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("subtitle", id);
    }

    /**
     * The four title margins are each registered separately as int properties, one per side.
     */
    public static int mapTitleMarginEnd(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("titleMarginEnd", id);
    }

    public static int mapTitle(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("title", id);
    }

    public static int mapTitleMarginBottom(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("titleMarginBottom", id);
    }

    public static int mapTitleMarginStart(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("titleMarginStart", id);
    }

    public static int mapTitleMarginTop(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("titleMarginTop", id);
    }

    public static int mapCollapseIcon(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("collapseIcon", id);
    }
}

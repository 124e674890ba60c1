/*
 * Static helpers that zero a bottom app bar's ambient and spot outline shadow colours, and set an
 * animated drawable's repeat count to zero.
 */
package unnamed;

import android.graphics.drawable.AnimatedImageDrawable;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class AppBarTweaks
{
	public static void clearAmbientShadow(BottomAppBar bar)
	{
		bar.setOutlineAmbientShadowColor(0);
	}


	public static void clearSpotShadow(BottomAppBar bar)
	{
		bar.setOutlineSpotShadowColor(0);
	}


	public static void disableRepeat(AnimatedImageDrawable drawable)
	{
		drawable.setRepeatCount(0);
	}
}

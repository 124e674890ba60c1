// Stand-in for the Pangle SDK's internal web-page activities: types and the members the app's code calls.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.view.View;

import com.byazt.hy.BottomGradientHintView;

public class TTSevenScreenWebPageActivity extends Activity {
    public boolean D;
    public boolean E;
    public boolean F;
    public float M;
    public float G;
    public BottomGradientHintView X;
    public View J;

    /** Moves the page by the offset; the stand-in has no page to move. */
    public void r(float offset) {
    }
}

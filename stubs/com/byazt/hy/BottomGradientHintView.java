// Stand-in for the Pangle SDK's obfuscated internals: types and the members the app's code calls.
package com.byazt.hy;

import android.content.Context;
import android.view.View;

public class BottomGradientHintView extends View {
    public BottomGradientHintView(Context context) {
        super(context);
    }

    /** Starts the hint animation. */
    public void bm() {
        animate().alpha(0f).start();
    }
}

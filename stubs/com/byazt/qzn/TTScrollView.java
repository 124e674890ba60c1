// Stand-in for the Pangle SDK's obfuscated internals: types and the members the app's code calls.
package com.byazt.qzn;

import android.content.Context;
import android.widget.ScrollView;

public class TTScrollView extends ScrollView {
    /** Told when the scroll view reaches or leaves its end. */
    public interface bm {
        void bm(boolean atEnd);
    }

    public TTScrollView(Context context) {
        super(context);
    }
}

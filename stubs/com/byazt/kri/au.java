// Stand-in for the Pangle SDK's obfuscated internals: types and the members the app's code calls.
package com.byazt.kri;

import android.util.Log;

public class au {
    public static void s(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}

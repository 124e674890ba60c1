// Stand-in for the Pangle SDK's obfuscated internals: types and the members the app's code calls.
package com.byazt.ks;

import android.util.Log;

public class f {
    public static void g(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void hk(String tag, String message) {
        Log.i(tag, message);
    }
}

// Stand-in for the Pangle SDK's obfuscated internals: types and the members the app's code calls.
package com.byazt.fgj;

import android.util.SparseArray;

import java.util.function.Function;

public class by {
    private static final by INSTANCE = new by();
    public Function<SparseArray<Object>, Object> provider;

    public static by au() {
        return INSTANCE;
    }

    public Function<SparseArray<Object>, Object> e() {
        return provider;
    }
}

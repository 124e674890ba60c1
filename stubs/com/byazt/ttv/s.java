// Stand-in for the Pangle SDK's obfuscated internals: types and the members the app's code calls.
package com.byazt.ttv;

import android.util.SparseArray;

import java.util.function.Function;

/** Reads typed values through a provider function. */
public class s {
    private final Function<SparseArray<Object>, Object> provider;

    private s(Function<SparseArray<Object>, Object> provider) {
        this.provider = provider;
    }

    public static s qu(Function<SparseArray<Object>, Object> provider) {
        return new s(provider);
    }

    public boolean booleanValue(int key) {
        SparseArray<Object> request = new SparseArray<>();
        request.put(key, Boolean.class);
        return Boolean.TRUE.equals(provider.apply(request));
    }
}

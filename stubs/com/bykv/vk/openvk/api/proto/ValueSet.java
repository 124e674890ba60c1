// Stand-in for the Pangle SDK's bridge value set: types and the members the app's code calls.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

/** Values keyed by int, as the bridge passes them. */
public class ValueSet {
    /** A value computed when read. */
    public interface ValueGetter {
        Object get();
    }

    public final SparseArray<Object> values = new SparseArray<>();

    public boolean isEmpty() {
        return values.size() == 0;
    }
}

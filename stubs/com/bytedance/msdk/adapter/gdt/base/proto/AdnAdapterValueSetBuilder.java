// Stand-in for the GroMore mediation SDK's GDT adapter base: types and the members the app's code calls.
package com.bytedance.msdk.adapter.gdt.base.proto;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class AdnAdapterValueSetBuilder {
    /** A copy of the set's values; an empty array for null. */
    public static SparseArray converToSparseArray(ValueSet valueSet) {
        return valueSet == null ? new SparseArray() : valueSet.values.clone();
    }
}

// Stand-in for the GroMore mediation SDK's GDT adapter base: types and the members the app's code calls.
package com.bytedance.msdk.adapter.gdt.base.proto;

import android.util.SparseArray;

/** An adapter function the mediation layer calls by numeric call name. */
public abstract class AdnAdapterBaseFunction {
    public abstract SparseArray get();

    public abstract Object applyFunction(int callName, SparseArray dataSet, Class resultClass);
}

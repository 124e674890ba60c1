// Stand-in for the GroMore mediation SDK's GDT adapter base: types and the members the app's code calls.
package com.bytedance.msdk.adapter.gdt.base.proto;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.function.Function;

/** Wraps a bridge as an adapter function. */
public class AdnAdapterBridgeWrapper extends AdnAdapterBaseFunction {
    private final Bridge bridge;

    public AdnAdapterBridgeWrapper(Bridge bridge) {
        this.bridge = bridge;
    }

    public Bridge getBridge() {
        return bridge;
    }

    /** A Function is returned as is; anything else gives null. */
    public static Function covertToFunction(Object value) {
        return value instanceof Function ? (Function) value : null;
    }

    @Override
    public SparseArray get() {
        return null;
    }

    /**
     * Returns null here without calling the bridge; the real wrapper forwards the call to it.
     */
    @Override
    public Object applyFunction(int callName, SparseArray dataSet, Class resultClass) {
        return null;
    }
}

// Stand-in for the GroMore mediation SDK's GDT adapter base: types and the members the app's code calls.
package com.bytedance.msdk.adapter.gdt.base.utils;

public class MediationValueUtil {
    /** The value if it is of the class, else the fallback. */
    public static Object objectValue(Object value, Class type, Object fallback) {
        return type.isInstance(value) ? value : fallback;
    }
}

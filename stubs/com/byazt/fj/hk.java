// Stand-in for the Pangle SDK's obfuscated internals: types and the members the app's code calls.
package com.byazt.fj;

import java.util.HashMap;
import java.util.Map;

public class hk {
    public static final Map<String, Object> services = new HashMap<>();

    public static Object getService(String name) {
        return services.get(name);
    }
}

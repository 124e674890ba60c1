// Stand-in for the Pangle SDK's obfuscated internals: types and the members the app's code calls.
package com.byazt.ey;

public class c {
    public static hk current;

    /** The registered device-info object, or null. */
    public static hk hk() {
        return current;
    }
}

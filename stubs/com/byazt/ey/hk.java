// Stand-in for the Pangle SDK's obfuscated internals: types and the members the app's code calls.
package com.byazt.ey;

public class hk {
    public void bm(boolean value) {
    }
}

// Stand-in for the Pangle SDK's obfuscated internals: types and the members the app's code calls.
package com.byazt.dz;

public interface c {
    String getImsi(Object context);
}

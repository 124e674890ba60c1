// Stand-in for the Pangle SDK's obfuscated internals: types and the members the app's code calls.
package com.byazt.hwl;

/** A page's video controller. */
public class s {
    public boolean playing;

    public boolean wk() {
        return playing;
    }

    public void f() {
        playing = !playing;
    }
}

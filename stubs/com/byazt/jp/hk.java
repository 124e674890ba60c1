// Stand-in for the Pangle SDK's obfuscated internals: types and the members the app's code calls.
package com.byazt.jp;

public class hk extends com.byazt.hwl.s {
    public void f(boolean play) {
        playing = play;
    }
}

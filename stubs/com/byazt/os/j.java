// Stand-in for the Pangle SDK's obfuscated internals: types and the members the app's code calls.
package com.byazt.os;

/** A named task. */
public abstract class j implements Runnable {
    public j(String name) {
    }

    @Override
    public abstract void run();
}

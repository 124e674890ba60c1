// Stand-in for the Pangle SDK's obfuscated internals: types and the members the app's code calls.
package com.byazt.gc;

import java.util.HashSet;
import java.util.Set;

/** Remembers the dialog answers by key. */
public class g {
    public static final Set<String> accepted = new HashSet<>();
    public static final Set<String> declined = new HashSet<>();

    public static void qu(String key) {
        accepted.add(key);
    }

    public static void s(String key) {
        declined.add(key);
    }
}

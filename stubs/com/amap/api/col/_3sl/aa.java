// Stand-in for an internal class of the AMap map SDK (obfuscated name as the code calls it): holds the GL thread manager the map's render threads share.
package com.amap.api.col._3sl;

import unnamed.GlThreadManager;

/** The render threads' shared GL thread manager. */
public class aa {
    public static final GlThreadManager h = new GlThreadManager();
}

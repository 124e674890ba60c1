// Stand-in for the Tencent GDT ad SDK (ADSize): types and the members the app's adapter pieces call.
package com.qq.e.ads.nativ;

public class ADSize {
    /**
     * Ignores both sizes here; GDT keeps them and returns them from getWidth and getHeight.
     */
    public ADSize(int width, int height) {
    }
}

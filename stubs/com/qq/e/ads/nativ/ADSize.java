// Stand-in for the Tencent GDT ad SDK (ADSize): types and the members the app's adapter pieces call.
package com.qq.e.ads.nativ;

public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

// Stand-in for the Tencent GDT ad SDK (UnifiedBannerView): types and the members the app's adapter pieces call.
package com.qq.e.ads.banner2;

public class UnifiedBannerView {
}

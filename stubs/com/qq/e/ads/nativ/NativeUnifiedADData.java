// Stand-in for the Tencent GDT ad SDK (NativeUnifiedADData): types and the members the app's adapter pieces call.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
}

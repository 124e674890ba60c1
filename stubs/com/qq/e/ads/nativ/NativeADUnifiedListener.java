// Stand-in for the Tencent GDT ad SDK (NativeADUnifiedListener): types and the members the app's adapter pieces call.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List list);

    void onNoAD(AdError adError);
}

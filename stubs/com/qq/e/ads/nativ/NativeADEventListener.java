// Stand-in for the Tencent GDT ad SDK (NativeADEventListener): types and the members the app's adapter pieces call.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError adError);

    void onADStatusChanged();
}

// Stand-in for the Tencent GDT ad SDK (GDTAppDialogClickListener): types and the members the app's adapter pieces call.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int button);
}

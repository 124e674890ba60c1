// Stand-in for the Tencent GDT ad SDK (GlobalSetting): types and the members the app's adapter pieces call.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {
    public static void setExtraUserData(Map data) {
    }
}

// Stand-in for the Tencent GDT ad SDK (SDKStatus): types and the members the app's adapter pieces call.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getIntegrationSDKVersion() {
        // Always "0.0" here; GDT reports the integrated SDK's version.
        return "0.0";
    }
}

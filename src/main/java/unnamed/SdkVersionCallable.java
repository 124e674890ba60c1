/*
 * Callable that returns an SDK version string: type 0 reads SDKStatus, and any other type reads
 * KsAdSDK; the second constructor argument is ignored.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.concurrent.Callable;

public final class SdkVersionCallable implements Callable {
    final public int type;

    public SdkVersionCallable(int type, Object unused) {
        this.type = type;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                return SDKStatus.getIntegrationSDKVersion();
            default:
                String version = "0.0";
                // Any throwable from the lookup leaves the result at 0.0.
                try {
                    version = KsAdSDK.getSDKVersion();
                } catch (Throwable e ) {
                    // keep the fallback version
                }
                return version;
        }
    }
}

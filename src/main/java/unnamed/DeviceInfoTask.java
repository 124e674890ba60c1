/*
 * On run, it takes an object from a static lookup and, only when that is non-null, may pass it a
 * boolean built from a provider function. It then calls getImsi with null on the service
 * registered as "device_info_new".
 */
package unnamed;

import android.util.SparseArray;

import com.byazt.fgj.by;

import java.util.function.Function;

public final class DeviceInfoTask extends com.byazt.os.j {
    public DeviceInfoTask(String name) {
        super(name);
    }

    @Override
    public final void run() {
        com.byazt.ey.hk deviceInfo = com.byazt.ey.c.hk();
        if (deviceInfo != null) {
            Function<SparseArray<Object>, Object> provider = by.au().e();
            // A null provider skips only the boolean step; the getImsi call still runs.
            if (provider != null) {
                deviceInfo.bm(com.byazt.ttv.s.qu(provider).booleanValue(1));
            }
            ((com.byazt.dz.c) com.byazt.fj.hk.getService("device_info_new")).getImsi(null);
        }
    }
}

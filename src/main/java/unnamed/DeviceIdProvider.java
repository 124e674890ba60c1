/*
 * A stateless singleton that answers two yes/no device questions as 1 or 0. Both methods return 0
 * on a null context or on any throwable, so callers always get a number.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/**
 * Device facts the ad switch request reports besides the OAID.
 */
public final class DeviceIdProvider {
    public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

    private DeviceIdProvider() {
    }

    /** 1 when Google Play services are installed, else 0. */
    public int getGmsAvailability(Context context) {
        try {
            if (context != null) {
                // getPackageInfo throws NameNotFoundException when the package is absent, and the
                // catch turns that into 0.
                context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
                return 1;
            }
        } catch (Throwable ignored) {
        }
        return 0;
    }

    /** 1 when this app may read usage statistics, else 0. */
    public int getUsageAccessCode(Context context) {
        try {
            if (context != null) {
                AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                // unsafeCheckOpNoThrow exists from API 29 on, so older devices throw
                // NoSuchMethodError and get 0; any mode other than MODE_ALLOWED, MODE_DEFAULT
                // included, also counts as 0.
                if (ops != null && ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                        context.getPackageName()) == AppOpsManager.MODE_ALLOWED) {
                    return 1;
                }
            }
        } catch (Throwable ignored) {
        }
        return 0;
    }
}

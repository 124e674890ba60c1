/*
 * Turns on the location, maps and search-services privacy settings of the mapping SDK, at most
 * once per process. Each module gets its show call and then its agree call, all with the
 * application context.
 */
package unnamed;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SdkInitializer {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void initPrivacy(Context context) {
        // compareAndSet lets exactly one caller pass even when several threads race; if a later
        // call throws, the flag already reads true and nothing retries.
        if (!initialized.compareAndSet(false, true)) {
            return;
        }

        // The application context is passed on, so no activity is held by the SDK through these
        // calls.
        Context appContext = context.getApplicationContext();
        AMapLocationClient.updatePrivacyShow(appContext, true, true);
        AMapLocationClient.updatePrivacyAgree(appContext, true);
        MapsInitializer.updatePrivacyShow(appContext, true, true);
        MapsInitializer.updatePrivacyAgree(appContext, true);
        ServiceSettings.updatePrivacyShow(appContext, true, true);
        ServiceSettings.updatePrivacyAgree(appContext, true);
    }
}

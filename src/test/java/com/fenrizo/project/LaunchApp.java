/*
 * Sets up device state in a fixed order before the launcher activity exists: collector on port
 * 18766, location permissions, a Wi-Fi network marked as having internet and validated, a geocoder
 * answer and a GPS fix. It then runs 100 rounds that each sleep 100 ms of real time and move the
 * main looper 100 ms. Every newly started activity is built, so the last one created is the one
 * captured. screenshot draws the decor view into an ARGB_8888 bitmap and writes it as PNG under
 * target/screenshots.
 */
package com.fenrizo.project;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.fenrizo.collector.CollectorServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.LocationUtils;

/**
 * "Start the app": does the host's part only (the collector stand-in on this machine, up before the App
 * starts, a device location and city, a validated network, the permissions a person grants), starts the
 * manifest's launcher as a launcher tap would, moves the main looper on with the wall clock through the
 * start screen, follows it to the screen it opens and saves that window as a PNG. Its name matches no
 * surefire pattern, so {@code mvn test} skips it; run it with {@code mvn -q test -Dtest=LaunchApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        CollectorServer.start(18766);
        // With LazyApplication ON, the App is created on this first access, which comes after the
        // collector is listening.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Attaches the capabilities to the active network, so connectivity checks find a validated
        // Wi-Fi link.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        Address city = new Address(Locale.CHINA);
        city.setLocality("合肥市");
        // The geocoder returned by LocationUtils is shadowed, so any reverse lookup answers with
        // this one address.
        shadowOf(LocationUtils.geocoder(app)).setFromLocation(Collections.singletonList(city));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.8650);
        fix.setLongitude(117.2790);
        // Wall time and elapsed realtime are both set to now, so the fix is current by either
        // clock.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);

        // Resolved from the manifest's launcher entry rather than a named class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // Through the start screen, its clock kept with the wall clock the collector's answers come by:
        // each screen it opens is started in its turn, as the system would.
        for (int i = 0; i < 100; i++) {
            // 100 rounds of 100 ms cover about ten seconds on both clocks.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // built once and a later one replaces shown.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                shown = Robolectric.buildActivity(activityClass(next), next).setup().get();
            }
        }
        // Runs any work still queued before the window is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        File png = screenshot(shown.getWindow().getDecorView(), "launch-" + shown.getClass().getSimpleName() + ".png");
        System.out.println("Started " + launch.getComponent().flattenToShortString() + ", now showing "
                + shown.getClass().getName() + "; screenshot: " + png.getAbsolutePath());
        CollectorServer.stop();
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named component is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static File screenshot(View root, String name) throws Exception {
        // Sized from the laid-out decor view, whose size follows the w411dp-h891dp-xhdpi
        // qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // The result of mkdirs is ignored; a directory that already exists is fine.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

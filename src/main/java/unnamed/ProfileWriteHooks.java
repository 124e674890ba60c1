/*
 * Two static entry points used as profileinstaller's start-up steps. One writes the baseline
 * profile directly, and the other runs that same write on a background thread.
 */
package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.Executors;

/**
 * The two start-up steps of profileinstaller's initializer: writeInBackground moves the
 * profile write off the main thread, writeProfile writes the baseline profile.
 */
public final class ProfileWriteHooks {
    private ProfileWriteHooks() {
    }

    public static void writeInBackground(final Context context) {
        // Each call creates its own single-thread executor, so the caller never waits for the
        // profile write.
        Executors.newSingleThreadExecutor().execute(() -> writeProfile(context));
    }

    public static void writeProfile(Context context) {
        ProfileInstaller.writeProfile(context);
    }
}

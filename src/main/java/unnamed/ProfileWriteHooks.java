package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.Executors;

/**
 * The two start-up steps of profileinstaller's initializer: a moves the profile write off the
 * main thread, b writes the baseline profile.
 */
public final class ProfileWriteHooks {
    private ProfileWriteHooks() {
    }

    public static void a(final Context context) {
        Executors.newSingleThreadExecutor().execute(() -> b(context));
    }

    public static void b(Context context) {
        ProfileInstaller.writeProfile(context);
    }
}

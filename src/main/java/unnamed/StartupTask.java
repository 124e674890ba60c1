package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstallerInitializer;

public final class StartupTask implements Runnable {
    public final int action;
    public final Context context;

    public StartupTask(Context appContext, int action) {
        this.action = action;
        this.context = appContext;
    }

    public final void run() {
        // 0 and 1 call AppCompatDelegate, 2 calls ProfileInstallerInitializer.b, and any other
        // value falls through to ProfileInstallerInitializer.a.
        switch (this.action) {
            case 0:
                AppCompatDelegate.a(this.context);
                return;
            case 1:
                AppCompatDelegate.b(this.context);
                return;
            case 2:
                ProfileInstallerInitializer.b(this.context);
                return;
            default:
                ProfileInstallerInitializer.a(this.context);
        }
    }
}

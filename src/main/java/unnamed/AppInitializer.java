package unnamed;

import android.app.Application;

/**
 * What the process needs once at start, before any screen: the parts that nothing else starts.
 */
public final class AppInitializer {
    public static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {
    }

    public void init(Application application) {
    }
}

/*
 * Two static helpers with no shared state.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Small lookups for the permission screens and the map SDK's offline cache.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** "package:" and this app's package, as the app details screen expects. */
    public static Uri getPackageUri(Context context) {
        // Uri.fromParts puts the package name in the scheme-specific part, with no fragment.
        return Uri.fromParts("package", context.getPackageName(), null);
    }

    /** The committed value of a cache entry. */
    public static byte[] readCacheEntry(DiskCache cache, String key) throws IOException {
        // Reads the whole file named key plus ".0" under the cache directory into memory; a
        // missing entry throws IOException.
        return Files.readAllBytes(new File(cache.directory, key + ".0").toPath());
    }
}

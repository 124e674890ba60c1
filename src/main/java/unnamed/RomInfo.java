/*
 * Chooses a vendor system name once, when the class loads, from Build.MANUFACTURER.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

/**
 * The vendor system the device runs, told apart by manufacturer; typeId is the hash of its name,
 * 0 for any other.
 */
public final class RomInfo {
    public static final String name = detect();
    /**
     * Computed once from name: the string's hashCode, or 0 when no vendor matched.
     */
    public static final int typeId = name == null ? 0 : name.hashCode();

    private RomInfo() {
    }

    private static String detect() {
        // A null manufacturer becomes "" and falls to the default. The US locale keeps
        // lower-casing the same on every device language.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        switch (maker) {
            // Three manufacturers share one system name, so they also share one typeId.
            case "oppo":
            case "realme":
            case "oneplus":
                return "ColorOS";
            case "xiaomi":
                return "MIUI";
            case "huawei":
                return "EMUI";
            case "vivo":
                return "OriginOS";
            default:
                return null;
        }
    }
}

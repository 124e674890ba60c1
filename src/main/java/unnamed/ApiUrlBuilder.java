/*
 * Keeps only the config from the app context, null when the context is null, and buildUrl uses it
 * as the fallback base.
 */
package unnamed;

/**
 * Joins the collector's base URL from the config with an endpoint path.
 */
public final class ApiUrlBuilder {
    public final Object config;

    public ApiUrlBuilder(AppContext appInfo) {
        this.config = appInfo == null ? null : appInfo.config;
    }

    /**
     * A blank base falls back to the config's apiBaseUrl; with neither, null. One slash joins the
     * two: "http://localhost:8080/" and "/api/x" give "http://localhost:8080/api/x".
     */
    public String buildUrl(String base, String path) {
        String root = StringUtils.nullIfBlank(base);
        if (root == null && config != null) {
            root = StringUtils.nullIfBlank(((AdConfig2) config).apiBaseUrl);
        }
        if (root == null) {
            return null;
        }
        while (root.endsWith("/")) {
            root = root.substring(0, root.length() - 1);
        }
        String tail = path == null ? "" : path.trim();
        // A null or blank path gives the bare root.
        return tail.isEmpty() ? root : root + (tail.startsWith("/") ? tail : "/" + tail);
    }
}

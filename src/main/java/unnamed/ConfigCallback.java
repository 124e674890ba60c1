/*
 * Callback interface that receives a parsed manifest config answer as a ConfigResult.
 */
package unnamed;

/** Hears AMap's manifest config answer. */
public interface ConfigCallback {
    void handleConfig(ConfigResult config);
}

/*
 * A message object with no fields, so two instances differ only by identity.
 */
package unnamed;

/** The config info handed to AMap's handler; its value is not kept. */
public final class ConfigMessage {
    public ConfigMessage(String value) {
    }
}

package unnamed;

/** The config info handed to AMap's handler. */
public final class ConfigMessage {
    public final String value;

    public ConfigMessage(String value) {
        this.value = value;
    }
}

/*
 * Single callback through which an OAID result is delivered.
 */
package unnamed;

/**
 * Hears an OAID, or null when none could be had.
 */
public interface OaidCallback {
    void onOaid(String oaid);
}

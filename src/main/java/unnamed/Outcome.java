/*
 * Creates an empty marker object; of ignores its argument.
 */
package unnamed;

/**
 * What one guarded step produced; the value is not kept.
 */
public final class Outcome {
    public static Outcome of(Object value) {
        return new Outcome();
    }
}

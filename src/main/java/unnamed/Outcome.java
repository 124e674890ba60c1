package unnamed;

/**
 * What one guarded step produced; the privacy report records each step's value this way.
 */
public final class Outcome {
    public final Object value;

    private Outcome(Object value) {
        this.value = value;
    }

    public static Outcome of(Object value) {
        return new Outcome(value);
    }
}

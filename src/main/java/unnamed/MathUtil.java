/*
 * Stateless static arithmetic helpers.
 */
package unnamed;

/**
 * Linear blends used by the evaluators: (end - start) * fraction + base; they pass start as base.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /**
     * For example, end 10, start 2, fraction 0.25 and base 2 give 8 * 0.25 + 2 = 4.
     */
    public static float lerpFloat(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    /**
     * Same formula; the float fraction is widened to double before the multiply.
     */
    public static double lerpDouble(double end, double start, float fraction, double base) {
        return (end - start) * fraction + base;
    }
}

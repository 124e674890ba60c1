package unnamed;

import java.util.function.ToDoubleFunction;

/**
 * Sort key for the nearby bus stops: kind 2 is the stop's distance from the user.
 */
public final class DoubleKeySelector implements ToDoubleFunction<Object> {
    public final int kind;

    public DoubleKeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public double applyAsDouble(Object value) {
        return ((NearbyLineGroup) value).distance;
    }
}

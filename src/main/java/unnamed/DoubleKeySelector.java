package unnamed;

import java.util.function.ToDoubleFunction;

/**
 * Sort key for the nearby bus stops: kind 2 is the stop's distance from the user.
 */
public final class DoubleKeySelector implements ToDoubleFunction<Object> {
    public DoubleKeySelector(int kind) {
    }

    @Override
    public double applyAsDouble(Object value) {
        return ((NearbyLineGroup) value).distance;
    }
}

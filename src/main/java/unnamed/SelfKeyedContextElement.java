package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Acts as its own key, so get and minusKey match only this singleton; removing it leaves the empty
 * context.
 */
public final class SelfKeyedContextElement implements ContextElement, ContextKey {
    public static final SelfKeyedContextElement INSTANCE;

    static {
        INSTANCE = new SelfKeyedContextElement();
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Folds only this one element into the accumulator.
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextKey getKey() {
        return this;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        if (AdCallbackBase.areEqual(this, key)) {
            return this;
        }
        return null;
    }

    @Override
    public final ExecContext minusKey(ContextKey key) {
        return AdCallbackBase.areEqual(this, key) ? EmptyContext.INSTANCE : this;
    }

    @Override
    public final ExecContext plus(ExecContext context) {
        return AdCallbackBase.combine(this, context);
    }
}

/*
 * A single coroutine context element that serves as its own key, so looking up INSTANCE in a
 * context returns this element. get returns it only for its own key, and minusKey with that key
 * leaves EmptyCoroutineContext. fold applies the operation exactly once, and plus uses the
 * library's default merge.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SelfKeyedContextElement implements CoroutineContext.Element, CoroutineContext.Key {
    /**
     * The only instance; keys are compared by equality with this object.
     */
    public static final SelfKeyedContextElement INSTANCE;

    static {
        INSTANCE = new SelfKeyedContextElement();
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // With one element, fold(acc, op) is just op(acc, this).
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return this;
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        if (Intrinsics.areEqual(this, key)) {
            return this;
        }
        return null;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        // Removing its own key empties the context, and any other key leaves it unchanged.
        return Intrinsics.areEqual(this, key) ? EmptyCoroutineContext.INSTANCE : this;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.DefaultImpls.plus(this, context);
    }
}

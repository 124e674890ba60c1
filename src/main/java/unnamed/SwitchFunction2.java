/*
 * Packs five two-argument functions into one Lambda class, with the type set at construction
 * picking the behavior. The static instances cover types 0 to 4. Type 0 and any unknown type add
 * an element to a CoroutineContext. The other types return an argument, a cast, or null.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SwitchFunction2 extends Lambda implements Function2 {

    public final int type;
    public static final SwitchFunction2 PLUS = new SwitchFunction2(2, 0);
    public static final SwitchFunction2 BOOLEAN_FIRST = new SwitchFunction2(2, 1);
    public static final SwitchFunction2 FIRST = new SwitchFunction2(2, 2);
    public static final SwitchFunction2 NULL_CHECK = new SwitchFunction2(2, 3);
    public static final SwitchFunction2 IDENTITY = new SwitchFunction2(2, 4);

    public SwitchFunction2(int arity, int type) {
        super(arity);
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.type) {
            case 0:
                return ((CoroutineContext) first).plus((CoroutineContext.Element) second);
            case 1:
                Boolean mayBeOptimized = (Boolean) first;
                // The result of booleanValue is discarded. The call makes a null first argument
                // throw NullPointerException before anything is returned.
                mayBeOptimized.booleanValue();
                return mayBeOptimized;
            case 2:
                return first;
            case 3:
                // The check runs only for a non-null first argument. Either way, the result is
                // null.
                if (first != null) {
                    ContextChecks.check();
                }
                return null;
            case 4:
                return (ContextState) first;
            default:
                return ((CoroutineContext) first).plus((CoroutineContext.Element) second);
        }
    }
}

/*
 * Computes a value on the first getValue call and returns that same value afterwards, using
 * double-checked locking on this object. isInitialized and toString only read the field and never
 * run the initializer.
 */
package unnamed;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

public final class SynchronizedLazy implements Lazy, Serializable {
    public volatile Object _value;
    public final Object lock;
    public Function0 initializer;

    public SynchronizedLazy(Function0 initializer) {
        this.initializer = initializer;
        this._value = UNINITIALIZED_VALUE.INSTANCE;
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        Object result;
        // The volatile read lets callers skip the lock once a value is published. Inside the lock
        // the field is read again, so a second thread that waited there does not run the
        // initializer twice.
        Object current = this._value;
        UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if (current != uninitialized) {
            return current;
        }
        synchronized (this.lock) {
            result = this._value;
            if (result == uninitialized) {
                result = this.initializer.invoke();
                this._value = result;
                // The initializer is dropped after use. If it throws, _value stays uninitialized
                // and the next call retries.
                this.initializer = null;
            }
        }
        return result;
    }

    @Override
    public final boolean isInitialized() {
        return this._value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final String toString() {
        // toString never triggers initialization and returns the placeholder text until a value
        // exists.
        return this._value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}

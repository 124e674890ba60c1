/*
 * Creates objects for Gson by invoking a reflected static method with the requested class and
 * Object.class. It first asks InstantiabilityChecker whether the class can be instantiated.
 */
package unnamed;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionUnsafeAllocator extends UnsafeAllocator {
    public final Method allocateInstanceMethod;

    public ReflectionUnsafeAllocator(Method method) {
        this.allocateInstanceMethod = method;
    }

    @Override
    public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        String nonInstantiableName = InstantiabilityChecker.checkInstantiable(cls);
        // A non-null result names the offending type; the error is logged and null is returned
        // instead of throwing.
        if (nonInstantiableName != null) {
            SdkLogger.logInstantiationError("UnsafeAllocator is used for non-instantiable type: " + nonInstantiableName);
            return null;
        } else {
            return this.allocateInstanceMethod.invoke(null, new Object[]{cls, Object.class});
        }
    }
}

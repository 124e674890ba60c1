/*
 * Modifier checks that produce a readable error message before reflective instantiation is tried,
 * pointing at InstanceCreator or TypeAdapter registration.
 */
package unnamed;

import java.lang.reflect.Modifier;

/**
 * Tells whether a class can have instances at all, before an allocator tries to make one.
 */
public final class InstantiabilityChecker {
    private InstantiabilityChecker() {
    }

    /**
     * Returns why the class cannot be instantiated, or null when it can.
     */
    public static String checkInstantiable(Class cls) {
        int modifiers = cls.getModifiers();
        // Interfaces are checked first because an interface's modifiers also include abstract, and
        // it should get the interface message.
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + cls.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + cls.getName();
        }
        return null;
    }
}

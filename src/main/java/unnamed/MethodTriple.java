/*
 * Immutable holder for three reflected Method references, fixed at construction; the constructor
 * does not check them for null.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodTriple {
    public final Method first;
    public final Method second;
    public final Method third;

    public MethodTriple(Method first, Method second, Method third) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

/*
 * Mutable holder of one Android Context, which is null until a caller assigns it.
 */
package unnamed;

import android.content.Context;

/**
 * The context the revenue scheduler asks about the network.
 */
public final class ContextHolder {
    public Context context;
}

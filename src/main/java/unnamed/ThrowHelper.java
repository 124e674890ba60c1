/*
 * Static helpers that only throw. One raises NoSuchElementException; the other wraps a message in
 * an IOException inside an UncheckedIOException.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Throws the exceptions that shared library code raises from one place.
 */
public final class ThrowHelper {
    private ThrowHelper() {
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    /** A broken frame of the HTTP/2 protocol. */
    public static void fail(String message) {
        // The wrap lets callers raise the IOException without declaring it.
        throw new java.io.UncheckedIOException(new java.io.IOException(message));
    }
}

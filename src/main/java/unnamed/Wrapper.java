package unnamed;

/** The AMap ADIU store's tag, as the store names it. */
public final class Wrapper {
    private Wrapper() {
    }

    public static String wrap(String name) {
        return name;
    }
}

/*
 * One-call switch interface the GDT adapter exposes.
 */
package unnamed;

/**
 * Tells the GDT adapter to load ads through its built-in loader instead of a plugin.
 */
public interface LoaderSwitch {
    void useOriginLoader();
}

/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package com.fenrizo.ads.gromore;

public final class GroMoreConfig {
}

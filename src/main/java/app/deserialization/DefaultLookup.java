/*
 * Holds one shared ClassLookup, created when this class first initializes.
 */
package app.deserialization;

public final class DefaultLookup {
    public static final ClassLookup INSTANCE = new ClassLookup();
}

/*
 * Empty class with one shared static instance, compared by identity since equals isn't overridden.
 */
package Unit;

public final class Unset {
    public static final Unset instance = new Unset();
}

/*
 * A ScreenState with no members, shared through the static INSTANCE.
 */
package singleton;

public final class EmptyHolder implements ScreenState {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}

/*
 * Memberless FragmentStateBase subclass shared through the static instance field.
 */
package login.nav;

public final class NoOpFragmentState extends FragmentStateBase {

    public static final NoOpFragmentState instance = new NoOpFragmentState();
}

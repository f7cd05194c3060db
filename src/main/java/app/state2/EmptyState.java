/*
 * Stateless view state shared through INSTANCE; equality is Object identity.
 */
package app.state2;

public final class EmptyState implements ViewState {
    public static final EmptyState INSTANCE = new EmptyState();
}

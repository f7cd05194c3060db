package app.ui.state;

/**
 * Has no state or members of its own; INSTANCE is the shared value.
 */
public final class NoOpHandler implements DataState {
    public static final NoOpHandler INSTANCE = new NoOpHandler();
}

package app.entity.details;

/**
 * Stateless shared instance; use INSTANCE rather than constructing another.
 */
public final class NoOpHandler implements ActionHandler {
    public static final NoOpHandler INSTANCE = new NoOpHandler();
}

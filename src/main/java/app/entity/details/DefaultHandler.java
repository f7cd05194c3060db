package app.entity.details;

/**
 * Stateless shared instance; use INSTANCE rather than constructing another.
 */
public final class DefaultHandler implements ActionHandler {
    public static final DefaultHandler INSTANCE = new DefaultHandler();
}

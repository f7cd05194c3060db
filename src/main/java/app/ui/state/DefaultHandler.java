package app.ui.state;

/**
 * Has no state or members of its own; INSTANCE is the shared value.
 */
public final class DefaultHandler implements TabState {
    public static final DefaultHandler INSTANCE = new DefaultHandler();
}

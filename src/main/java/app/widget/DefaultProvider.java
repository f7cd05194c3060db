package app.widget;

public final class DefaultProvider implements Provider {
    /**
     * Shared instance; the class declares no fields of its own.
     */
    public static final DefaultProvider INSTANCE = new DefaultProvider();
}

package app.di2;

/**
 * Stateless singleton implementation of CloudWatchUiState.
 */
public final class DefaultBinding implements CloudWatchUiState {
    /**
     * Shared instance; the implicit constructor is still public, so other instances can be
     * created.
     */
    public static final DefaultBinding INSTANCE = new DefaultBinding();
}

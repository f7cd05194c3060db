package app.common;

/**
 * Declares no members of its own; INSTANCE is the shared instance.
 */
public final class NoOpEncoder implements UiState {
    public static final NoOpEncoder INSTANCE = new NoOpEncoder();
}

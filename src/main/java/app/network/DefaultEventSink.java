/*
 * Shared HomeUiState implementation reached through INSTANCE; it adds no members of its own.
 */
package app.network;

public final class DefaultEventSink implements HomeUiState {
    public static final DefaultEventSink INSTANCE = new DefaultEventSink();
}

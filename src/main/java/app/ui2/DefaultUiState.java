/*
 * Stateless singleton used as the shared default UiState value.
 */
package app.ui2;

public final class DefaultUiState implements UiState {
    public static final DefaultUiState INSTANCE = new DefaultUiState();
}

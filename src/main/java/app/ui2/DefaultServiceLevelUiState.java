/*
 * Stateless singleton used as the shared default ServiceLevelUiState value.
 */
package app.ui2;

public final class DefaultServiceLevelUiState implements ServiceLevelUiState {
    public static final DefaultServiceLevelUiState INSTANCE = new DefaultServiceLevelUiState();
}

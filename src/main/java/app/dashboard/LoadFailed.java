/*
 * A field-less DashboardDetailUiState; it keeps Object equality, so use INSTANCE.
 */
package app.dashboard;

public final class LoadFailed implements DashboardDetailUiState {
    public static final LoadFailed INSTANCE = new LoadFailed();
}

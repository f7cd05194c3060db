/*
 * A DashboardDetailUiState with no data, reached through the shared INSTANCE.
 */
package app.dashboard;

public final class Loading implements DashboardDetailUiState {
    public static final Loading INSTANCE = new Loading();
}

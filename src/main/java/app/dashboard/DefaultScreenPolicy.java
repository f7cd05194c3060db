package app.dashboard;

public final class DefaultScreenPolicy implements DashboardDetailUiState {
    /**
     * One shared instance; the class holds no state of its own.
     */
    public static final DefaultScreenPolicy INSTANCE = new DefaultScreenPolicy();
}

package app.dashboard;

public final class AlternateScreenPolicy implements DashboardDetailUiState {
    /**
     * One shared instance; the class holds no state of its own.
     */
    public static final AlternateScreenPolicy INSTANCE = new AlternateScreenPolicy();
}

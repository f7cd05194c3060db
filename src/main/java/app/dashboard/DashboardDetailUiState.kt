package app.dashboard

/**
 * The classic dashboard detail screen's state: AlternateScreenPolicy while it loads,
 * DefaultScreenPolicy when the load fails, DataLoaded once the dashboard is there.
 */
interface DashboardDetailUiState

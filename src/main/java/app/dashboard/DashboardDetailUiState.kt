package app.dashboard

/**
 * The classic dashboard detail screen's state: Loading while it loads,
 * LoadFailed when the load fails, DataLoaded once the dashboard is there.
 */
interface DashboardDetailUiState

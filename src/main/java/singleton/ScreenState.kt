package singleton

/** A state of the dashboard variables screen (DashboardUiState, or EmptyHolder when there is nothing to show). */
interface ScreenState

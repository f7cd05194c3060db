package app.state2

/**
 * What the charts tab shows: [ChartData], [IdleState] (loading) or [RetryAction.PRIMARY] (to be
 * loaded).
 */
interface ScreenState

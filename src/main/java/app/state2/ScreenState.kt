package app.state2

/**
 * What the charts tab shows: [ChartData], [ChartsLoadingState] (loading) or [NotLoadedState.PRIMARY] (to be
 * loaded).
 */
interface ScreenState

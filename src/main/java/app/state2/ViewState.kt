package app.state2

/**
 * What the pill list of a pill, chart and trace screen shows: [DataLoaded], [EmptyState],
 * [ErrorState2] (loading) or [RetryAction.TERTIARY] (to be loaded).
 */
interface ViewState

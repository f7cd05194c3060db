package app.state2

/**
 * What the pill list of a pill, chart and trace screen shows: [DataLoaded], [EmptyState],
 * [PillsLoadingState] (loading) or [NotLoadedState.TERTIARY] (to be loaded).
 */
interface ViewState

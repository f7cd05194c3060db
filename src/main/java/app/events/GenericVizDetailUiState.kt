package app.events

/**
 * A state of an entity's chart-detail screen: VizDetailInitialState, GuidDataLoaded, NewTimeSelected or VizDetailErrorState.
 */
interface GenericVizDetailUiState

package app.events

/** The entity's chart-detail screen while its entity and widgets load. */
object VizDetailInitialState : GenericVizDetailUiState

package app.events

/** The entity's chart-detail screen when the entity or the chart could not be loaded. */
object VizDetailErrorState : GenericVizDetailUiState

package app.events

/**
 * A state of the host chart-detail screen: WidgetInitialState until the chart's widget is built, then WidgetDataLoaded.
 */
interface HostVizDetailUiState

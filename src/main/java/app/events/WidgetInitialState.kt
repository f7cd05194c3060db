package app.events

/**
 * The host chart-detail screen before its widget is built.
 */
interface WidgetInitialState : HostVizDetailUiState {
    object Initial : WidgetInitialState
}

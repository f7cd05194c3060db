package app.widget

/**
 * A loaded state of the infrastructure chart-detail screen (DataLoaded).
 */
interface WidgetDataState : ChartDetailState

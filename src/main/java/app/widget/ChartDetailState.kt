package app.widget

/**
 * A state of the infrastructure chart-detail screen: ChartDetailLoading while the chart's widget is
 * built, then a WidgetDataState (DataLoaded).
 */
interface ChartDetailState

package app.widget

/**
 * A state of the infrastructure chart-detail screen: DefaultProvider while the chart's widget is
 * built, then a WidgetDataState (DataLoaded).
 */
interface Provider

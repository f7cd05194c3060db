package query

/**
 * The metric explorer query screen's state: LoadingState until the entity's query parts are built,
 * then EntityData.
 */
interface MetricExplorerScreenState

package app.metrics

/**
 * A state of a metrics explorer list: loading, failed, or the loaded metrics.
 */
interface ExplorerListState

package query

/**
 * The metric explorer query screen before its EntityData is stored.
 */
interface LoadingState : MetricExplorerScreenState {
    object Idle : LoadingState
}

package app.metrics

/**
 * The states of one metrics explorer list whose loaded form is [T]: loading and failed here,
 * the loaded list as [T] itself.
 */
interface MetricListStates<out T> : ExplorerListState {
    object Loading : MetricListStates<Nothing>
    object Error : MetricListStates<Nothing>
}

package app.workload.ui

/**
 * What the workload screen shows: its entities, or no data (loading, error or empty).
 */
interface WorkloadUiState {
    val title: String
    val guid: String
    val showOnlyAlerting: Boolean
    val searchText: String
}

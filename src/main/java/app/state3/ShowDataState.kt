package app.state3

/**
 * The defaults describe a settled list: not paging, not refreshing, and no further pages. Labels
 * and entities must be given.
 */
data class ShowDataState(
    val isPaging: Boolean = false,
    val endReached: Boolean = true,
    val isRefreshing: Boolean = false,
    val useLabelsRow: Boolean,
    val metricLabels:List<String>,
    val entities: List<DashboardEntity>,
    val searchTerm: String? = null,
) : ListUiState {
    override fun toString(): String =
        "ShowData(isPaging=$isPaging, endReached=$endReached, isRefreshing=$isRefreshing, useLabelsRow=$useLabelsRow, metricLabels=$metricLabels, entities=$entities, searchTerm=$searchTerm)"
}

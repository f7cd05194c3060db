/*
 * List screen state with paging, refresh and end flags, metric labels, entities and an optional
 * search query; the defaults describe a settled list whose end is reached.
 */
package app.state3

import entity.EntityItem

data class ShowDataState(
    val isPaging: Boolean = false,
    val isEndReached: Boolean = true,
    val isRefreshing: Boolean = false,
    val shouldShowMetricLabels: Boolean,
    val metricLabels:List<String>,
    val entities: List<EntityItem>,
    val searchQuery: String? = null,
) : ListUiState {
    override fun toString(): String =
        "ShowData(isPaging=$isPaging, isEndReached=$isEndReached, isRefreshing=$isRefreshing, shouldShowMetricLabels=$shouldShowMetricLabels, metricLabels=$metricLabels, entities=$entities, searchQuery=$searchQuery)"
}

package alerts

import app.search2.FilterParams
import app.search2.SearchParams

/**
 * The alerts screen: its tab titles (string resources), the selected tab, and the filters of
 * the issues (activated) and incidents (created) tabs.
 */
data class AlertsUiState(
    val tabs: List<Int>,
    val currentTabId: Int,
    val activatedFilter: FilterParams,
    val createdFilter: SearchParams,
    val issuesState: TabUiState = TabUiState(),
    val incidentsState: TabUiState = TabUiState()
) {
    /**
     * What the top bar of one tab shows under its title.
     */
    data class TabUiState(val subtitle: String? = null)
}

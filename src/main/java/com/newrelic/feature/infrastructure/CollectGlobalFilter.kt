/*
 * Each emission of the "Infra_Global" filter flow drops table data and cached charts, then
 * refreshes the UI.
 */
package com.newrelic.feature.infrastructure

import kotlinx.coroutines.flow.collect

internal suspend fun BaseInfraScreenViewModel.collectGlobalFilter() {
    filterProvider.findFilter("Infra_Global").collect {
        if (defaultFilterProvider != null) {
            tableData = null
            rowCache = emptyMap()
            refreshUiState()
        }
    }
}

/*
 * Each emission of the filter flow keyed by the current screen's name drops table data and cached
 * charts, then refreshes the UI.
 */
package com.newrelic.feature.infrastructure

import kotlinx.coroutines.flow.collect

internal suspend fun BaseInfraScreenViewModel.collectScreenFilter() {
    filterProvider.findFilter(getScreenName().name).collect {
        if (defaultFilterProvider != null) {
            tableData = null
            rowCache = emptyMap()
            refreshUiState()
        }
    }
}

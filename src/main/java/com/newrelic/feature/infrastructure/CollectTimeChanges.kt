/*
 * Registers a time-change callback; each change launches a coroutine in viewModelScope that
 * returns to the table view, drops table data and cached charts, and refreshes the UI.
 */
package com.newrelic.feature.infrastructure

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal suspend fun BaseInfraScreenViewModel.collectTimeChanges() {
    timePicker.initBlockSubscribeForTimeChanges {
        if (defaultFilterProvider != null) {
            viewModelScope.launch {
                isTableView = true
                tableData = null
                rowCache = emptyMap()
                refreshUiState()
            }
        }
    }
}

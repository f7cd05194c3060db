/*
 * Subscribes to time changes. Each new time is stored, copied into UI state, and the current tab
 * index is selected again.
 */
package com.newrelic.feature.explorer.entitydetail.entitypilldetail

class TimeCollector(private val viewModel: PillDetailViewModel) {
    suspend fun run() {
        viewModel.timeProvider.initBlockSubscribeForTimeChanges {
            viewModel.time = it
            viewModel.uiState.value = viewModel.uiState.value.copy(time = it)
            viewModel.selectTab(viewModel.selectedIndex)
        }
    }
}

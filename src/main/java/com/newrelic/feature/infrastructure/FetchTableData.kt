package com.newrelic.feature.infrastructure

import uistate.UiState

internal suspend fun BaseInfraScreenViewModel.fetchTableData() {
    // Throws if no current account is set.
    val account = accountProvider.getCurrentAccount()!!
    defaultFilterProvider.tableDataLoader()(
        account.id,
        filterProvider.getScreenList(getScreenName()),
        filterProvider.getGlobalList(),
        currentFilter,
        timePicker.currentTime()
    ).onFailure {
        // Retry goes back through loadTableData.
        uiState.value = UiState.ErrorUiState("Failed to load data.") {
            loadTableData()
        }
    }.onSuccess {
        // Kept so chart loading and favorite toggling can reuse these rows.
        tableData = it.tableData

        uiState.value = UiState.LoadedUiState(
            tableData = tableData,
            chartData = null,
            isInTableView = isTableView,
            currentFilter = currentFilter
        )
    }
}

/*
 * Loads table rows for the current account, screen list, global list, filter and time, stores them
 * in tableData and publishes a success state without charts, or an error state whose retry calls
 * getTableData.
 */
package com.newrelic.feature.infrastructure

import uistate.InfraErrorState
import uistate.InfraSuccessState

internal suspend fun BaseInfraScreenViewModel.fetchTableData() {
    // Throws if no account is current.
    val account = accountProvider.getCurrentAccount()!!
    defaultFilterProvider.tableQuery()(
        account.id,
        filterProvider.getScreenList(getScreenName()),
        filterProvider.getGlobalList(),
        currentFilter,
        timePicker.currentTime()
    ).onFailure {
        uiState.value = InfraErrorState("Failed to load data.") {
            getTableData()
        }
    }.onSuccess {
        tableData = it.tableData

        uiState.value = InfraSuccessState(
            tableData = tableData,
            charts = null,
            isTable = isTableView,
            currentFilter = currentFilter
        )
    }
}

package com.newrelic.feature.infrastructure

import uistate.UiState

internal suspend fun BaseInfraScreenViewModel.loadCharts() {
    // Only rows flagged selected are charted; none selected gives an empty list.
    val entityList = tableData?.rowHeader?.filter { it.isSelected == true } ?: emptyList()

    // A non-empty cache is shown without a request; filter and time changes empty it.
    if (rowCache?.isNotEmpty() == true) {
        uiState.value = UiState.LoadedUiState(
            tableData = null,
            chartData = rowCache,
            isInTableView = isTableView,
            currentFilter = currentFilter
        )
        return
    }

    accountProvider.getCurrentAccount()!!.run {
        defaultFilterProvider.chartsLoader()(
            id,
            entityList,
            currentFilter,
            entityList.size,
            timePicker.currentTime()
        ).onFailure {
            uiState.value = UiState.ErrorUiState(
                errorMsg = "Error loading charts"
            ) {
                // Retry resets to Idle and runs showChartsView again.
                uiState.value = UiState.Idle
                showChartsView()
            }
        }.onSuccess {
            val paddedMap = it
            // Reused until the next filter or time change.
            rowCache = paddedMap

            uiState.value = UiState.LoadedUiState(
                tableData = null,
                chartData = rowCache,
                isInTableView = isTableView,
                currentFilter = currentFilter
            )
        }
    }
}

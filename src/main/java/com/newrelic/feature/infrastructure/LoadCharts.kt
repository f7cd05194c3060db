/*
 * Shows charts for the selected table rows, reusing rowCache when it holds entries and otherwise
 * querying chart widgets for those entities and caching the result. On failure an error state is
 * shown whose retry goes back through showChartsView.
 */
package com.newrelic.feature.infrastructure

import uistate.InfraErrorState
import uistate.InfraLoadingState
import uistate.InfraSuccessState

internal suspend fun BaseInfraScreenViewModel.loadCharts() {
    // Missing table data or no selected rows give an empty list; a null isSelected counts as
    // unselected.
    val entityList = tableData?.rowHeader?.filter { it.isSelected == true } ?: emptyList()

    // The collectors empty rowCache when a filter or the time changes, so those changes force a
    // new query here.
    if (rowCache.isNotEmpty()) {
        uiState.value = InfraSuccessState(
            tableData = null,
            charts = rowCache,
            isTable = isTableView,
            currentFilter = currentFilter
        )
        return
    }

    accountProvider.getCurrentAccount()!!.run {
        defaultFilterProvider.chartWidgetsQuery()(
            id,
            entityList,
            currentFilter,
            entityList.size,
            timePicker.currentTime()
        ).onFailure {
            uiState.value = InfraErrorState(
                errorMessage = "Error loading charts"
            ) {
                // Retry resets to loading and runs showChartsView again.
                uiState.value = InfraLoadingState
                showChartsView()
            }
        }.onSuccess {
            val paddedMap = it
            // Stored before publishing, so the next call takes the cache branch.
            rowCache = paddedMap

            uiState.value = InfraSuccessState(
                tableData = null,
                charts = rowCache,
                isTable = isTableView,
                currentFilter = currentFilter
            )
        }
    }
}

package com.pribeto.feature.dashboard.list.ui

import com.pribeto.feature.dashboard.list.viewmodel.NrpDashboardListViewModel
import com.pribeto.feature.dashboard.list.viewmodel.SortOption
import tabstate.DashboardListLoading

// Applies a new sort option: cancels the running fetch, resets paging of the current tab and reloads
internal fun nrpDashboardListSortChange(
    viewModel: NrpDashboardListViewModel,
    option: SortOption
) {
    viewModel.sortOption = option
    val currentTabState = viewModel.getCurrentTabState()

    // Cancelling first keeps the old fetch from running on after the list is cleared.
    currentTabState.dataFetchJob?.cancel()
    currentTabState.nextPageCursor = ""
    currentTabState.isLastPage = false
    currentTabState.dashboardList.clear()

    currentTabState.uiState.value = DashboardListLoading
    viewModel.loadData(isResetRequired = true)
    // resetTab runs only after loadData has been started.
    viewModel.resetTab()
}

/*
 * Reloads the current tab: it resets paging, marks the tab as refreshing and loads data with
 * loading shown, and on any exception clears the refreshing flag and sets an error state.
 */
package com.pribeto.feature.dashboard.list.ui

import com.pribeto.feature.dashboard.list.viewmodel.NrpDashboardListViewModel
import tabstate.UiState.ErrorState

internal class NrpDashboardListRoute7_9(
    private val viewModel: NrpDashboardListViewModel
) : Function0<Unit> {
    override fun invoke() {
        try {
            val currentState = viewModel.getCurrentTabState()

            // Skips the reload while one is already running, so repeated calls don't start
            // duplicate loads.
            if (!currentState.isRefreshing.value) {
                currentState.nextPageCursor = ""
                currentState.isLastPage = false
                currentState.isRefreshing.value = true
                viewModel.loadData(
                    showLoading = true,
                    isRefreshing = true
                )
            }
        } catch (e: Exception) {
            // Ensure state is not stuck in loading state on error
            viewModel.getCurrentTabState().apply {
                isRefreshing.value = false
                uiState.value = ErrorState("Something went wrong. Please try again.")
            }
        }
    }
}

/*
 * Restarts a search by resetting pagination and then resubmitting the view model's current query
 * unchanged.
 */
package com.pribeto.feature.dashboard.search.ui

private class RetrySearchAction(
    private val viewModel: NrpDashboardListSearchViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetPagination()
        viewModel.onSearchQueryChanged(viewModel.searchQuery.value)
    }
}

package com.pribeto.feature.dashboard.search.ui

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import kotlinx.coroutines.launch

// Sets the initial filters only the first time
private suspend fun applyInitialSearch(
    viewModel: NrpDashboardListSearchViewModel,
    initialQuery: String,
    initialFavoritesCount: Int,
) {
    val filters = Pair(initialQuery, initialFavoritesCount)
    // Later calls do nothing, so they cannot overwrite filters changed after the first search.
    if (!viewModel.searchInProgress) {
        viewModel.appliedFilters.value = filters
        viewModel.searchInProgress = true
    }
}

// Applies filters returned from the filter screen and clears them from the back stack entry
private suspend fun applySavedFilters(
    savedStateHandleFilters: Pair<String, Int>?,
    viewModel: NrpDashboardListSearchViewModel,
    navController: NavController,
) {
    savedStateHandleFilters?.let { filters ->
        viewModel.appliedFilters.value = filters
        val query = viewModel.searchQuery.value
        // A query must have at least three characters and not be all whitespace to refetch.
        // Shorter queries only store the filters.
        if (query.isNotBlank() && query.length >= 3) {
            viewModel.resetPagination()
            viewModel.viewModelScope.launch {
                viewModel.updateAppliedFilters()
            }
        }
        // Removing the key keeps the same result from being applied again. The key must match the
        // one SavedFiltersReturnAction writes.
        navController.currentBackStackEntry?.savedStateHandle?.remove<Any>("nav_return_key_applied_filters")
    }
}

/*
 * Wraps the view model's clearRecentSearches call as a no-argument function and runs it in a
 * coroutine on viewModelScope.
 */
package com.pribeto.feature.dashboard.search.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private class ClearRecentSearchesAction(
    private val viewModel: NrpDashboardListSearchViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.clearRecentSearches()
        }
    }
}

/*
 * Adapts the view model's onLoadMore to a no-argument function that runs in a coroutine on
 * viewModelScope.
 */
package com.pribeto.feature.dashboard.search.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private class LoadMoreAction(
    private val viewModel: NrpDashboardListSearchViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.onLoadMore()
        }
    }
}

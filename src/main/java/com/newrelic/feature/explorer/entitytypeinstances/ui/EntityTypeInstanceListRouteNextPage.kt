/*
 * Asks the view model for the next page without blocking the caller.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Non-Composable lambda for onNextPageCalled in EntityTypeInstanceListRoute.
 */
internal class EntityTypeInstanceListRouteNextPage(
    private val viewModel: EntityTypeInstanceListViewModel,
) : () -> Unit {
    override fun invoke() {
        // Each call launches its own coroutine, and nothing here stops two calls from overlapping.
        viewModel.viewModelScope.launch {
            viewModel.getNextPage()
        }
    }
}

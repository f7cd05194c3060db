/*
 * Turns an account scope change into a view model call that runs in a coroutine.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Non-Composable lambda for onAccountScopeChanged in EntityTypeInstanceListRoute.
 */
internal class EntityTypeInstanceListRouteAccountScope(
    private val viewModel: EntityTypeInstanceListViewModel,
) : (Boolean) -> Unit {
    override fun invoke(changed: Boolean) {
        // Launching in viewModelScope returns at once, and the work is cancelled if the view model
        // is cleared.
        viewModel.viewModelScope.launch {
            viewModel.onAccountScopeChanged(changed)
        }
    }
}

/*
 * Starts a refresh as a coroutine in the view model's scope; each call launches a separate
 * refresh.
 */
package com.newrelic.feature.teams.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class RefreshFunction(private val viewModel: TeamDetailAndEntitiesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            refreshCoroutine(viewModel)
        }
    }
}

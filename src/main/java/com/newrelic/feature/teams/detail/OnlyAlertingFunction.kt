/*
 * Forwards the only-alerting toggle value to its handler in a coroutine on the view model's scope,
 * so the call returns at once.
 */
package com.newrelic.feature.teams.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class OnlyAlertingFunction(private val viewModel: TeamDetailAndEntitiesViewModel) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        viewModel.viewModelScope.launch {
            onOnlyAlertingSelectedCoroutine(it, viewModel)
        }
    }
}

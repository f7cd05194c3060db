/*
 * Launches the tab switch for the given index on the view model's scope; the index is not
 * range-checked here.
 */
package com.newrelic.feature.teams.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SwitchTabFunction(private val viewModel: TeamDetailAndEntitiesViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.viewModelScope.launch {
            onSwitchTabCoroutine(viewModel, index)
        }
    }
}

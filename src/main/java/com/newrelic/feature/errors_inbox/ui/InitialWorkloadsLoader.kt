/*
 * Emits Unit into workloadsFlowState from a coroutine launched in viewModelScope, so callers need
 * not suspend and return before the emit finishes.
 */
package com.newrelic.feature.errors_inbox.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class InitialWorkloadsLoader(
    private val viewModel: ZennoNoViewModel,
) {

    operator fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.workloadsFlowState.emit(Unit)
        }
    }

}

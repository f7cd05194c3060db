/*
 * Builds the view model's initial UI state: a loading value under a never-equal policy, so every
 * assignment notifies readers even when equal to the previous value, and starts the first loads.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uistate.InfraLoadingState

internal class InitialUiState(private val viewModel: BaseInfraScreenViewModel) :
    () -> MutableState<Any> {
    override fun invoke(): MutableState<Any> {
        // Creating the state starts loading, once the state is there: the loads read it.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.getTableData()
            // Runs only after getTableData has returned, in the same coroutine.
            viewModel.refreshData()
        }
        return mutableStateOf<Any>(InfraLoadingState, policy = neverEqualPolicy())
    }
}

package com.newrelic.feature.infrastructure

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import uistate.UiState

internal class InitialUiState(private val viewModel: BaseInfraScreenViewModel) :
    () -> MutableState<Any> {
    override fun invoke(): MutableState<Any> {
        // Creating the state starts loading.
        viewModel.loadTableData()
        viewModel.refreshData()
        // neverEqualPolicy makes each assignment notify observers, even with an equal value.
        return mutableStateOf(UiState.Idle, policy = neverEqualPolicy())
    }
}

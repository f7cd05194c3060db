/*
 * Creates the screen's UI state holder, seeded only with the time argument from the saved state
 * handle; every other field keeps its default.
 */
package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import app.state2.ApmEntityDatabasesUiState

class UiStateProvider(private val viewModel: PillDetailViewModel, private val savedStateHandle:
SavedStateHandle){
    operator fun invoke() = mutableStateOf(
        ApmEntityDatabasesUiState(
            viewModel.readTimeArg(savedStateHandle)
        )
    )
}

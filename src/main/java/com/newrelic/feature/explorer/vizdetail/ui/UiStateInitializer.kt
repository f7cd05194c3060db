/*
 * Starts a widget refresh, then returns a fresh state holder set to the initial state.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import app.events.GenericVizDetailUiState
import app.events.VizDetailInitialState

class UiStateInitializer(
    private val viewModel: GenericVizDetailViewModel
) : Function0<MutableState<GenericVizDetailUiState>> {
    override fun invoke(): MutableState<GenericVizDetailUiState> {
        viewModel.refreshWidgets()
        // neverEqualPolicy makes every assignment notify observers, even when the new state equals
        // the old one, such as a repeated VizDetailErrorState.
        return mutableStateOf<GenericVizDetailUiState>(VizDetailInitialState, neverEqualPolicy())
    }
}

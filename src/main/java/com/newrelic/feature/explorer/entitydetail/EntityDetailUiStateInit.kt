/*
 * Builds the detail screen's initial UI state. It resolves the time range from saved state and
 * starts loading on an IO coroutine. It then returns a new state that already holds LoadingState.
 */
package com.newrelic.feature.explorer.entitydetail

import app.analytics.AnalyticsEvents2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import data.LoadingState
import data.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EntityDetailUiStateInit (private val viewModel: EntityDetailViewModel,
                               private val savedStateHandle: SavedStateHandle) {

    operator fun invoke(): MutableState<UiState> {
            // The time range is assigned before the coroutine is launched, so it is in place when
            // loadData runs.
            viewModel.timeRange = viewModel.resolveTimeRange(savedStateHandle)

            viewModel.viewModelScope.launch(Dispatchers.IO) {
                // Record the screen breadcrumb if there is one, then load the data
                viewModel.dataSource?.let { AnalyticsEvents2.recordEvent(it) }
                viewModel.loadData()
            }
            // This returns at once while loading continues in the background.
            return mutableStateOf<UiState>(LoadingState)
        }




}

/*
 * Handles each time emitted by the view model's time flow: it stores the time, publishes
 * NewTimeSelected, then refreshes the widgets.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.TAG
import kotlinx.coroutines.flow.FlowCollector
import app.events.NewTimeSelected

class TimeFlowCollector(
    private val viewModel: GenericVizDetailViewModel
) : FlowCollector<NRTime> {
    override suspend fun emit(value: NRTime) {
        try {
            viewModel.time = value
            viewModel.uiState.value = NewTimeSelected(value)
            viewModel.refreshWidgets()
        } catch (e: Exception) {
            NRLogger.logError(viewModel.TAG, e)
        }
    }
}

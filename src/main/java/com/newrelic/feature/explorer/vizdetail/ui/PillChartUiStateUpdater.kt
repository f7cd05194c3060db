/*
 * Publishes the outcome of a pill chart widget load: GuidDataLoaded when a filtered widget was
 * found, the error state otherwise.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.response.Widget
import app.events.GuidDataLoaded
import app.events.VizDetailErrorState

class PillChartUiStateUpdater(
    private val filteredWidget: Widget?,
    private val viewModel: GenericVizDetailViewModel
) : Function0<Unit> {
    override fun invoke() {
        // filteredWidget is only null-checked; the state is built from viewModel.selectedWidget,
        // so the caller must store the match there before invoking.
        if (filteredWidget != null) {
            viewModel.uiState.value =
                GuidDataLoaded(
                    viewModel.time,
                    viewModel.selectedWidget,
                    viewModel.guid,
                    viewModel.selectedWidget?.data?.nrql,
                    viewModel.selectedWidget?.let {
                        // A null selected widget or a false result from supports both give false.
                        viewModel.homescreenSupport.supports(
                            VisualizationType.parseVisualizationType(
                                it.visualizationId
                            )
                        )
                    } == true
                )
        } else {
            viewModel.uiState.value = VizDetailErrorState
        }
    }
}

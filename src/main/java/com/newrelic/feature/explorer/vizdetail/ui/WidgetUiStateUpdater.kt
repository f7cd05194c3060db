/*
 * Publishes GuidDataLoaded when a widget was found and the error state when it is null.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.response.Widget
import app.events.GuidDataLoaded
import app.events.VizDetailErrorState

class WidgetUiStateUpdater(
    private val widget: Widget?,
    private val viewModel: GenericVizDetailViewModel
) : Function0<Unit> {
    override fun invoke() {
        // The passed widget is only null-checked; the state's widget and nrql come from
        // viewModel.selectedWidget, which the caller sets beforehand.
        if (widget != null) {
            viewModel.uiState.value = GuidDataLoaded(
                viewModel.time,
                viewModel.selectedWidget,
                viewModel.guid,
                viewModel.selectedWidget?.data?.nrql,
                viewModel.selectedWidget?.let {
                    // A null selected widget or a false result from supports both give false.
                    viewModel.homescreenSupport.supports(
                        VisualizationType.parseVisualizationType(it.visualizationId)
                    )
                } == true
            )
        } else {
            viewModel.uiState.value = VizDetailErrorState
        }
    }
}

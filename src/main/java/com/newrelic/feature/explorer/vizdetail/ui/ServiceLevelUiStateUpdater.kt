/*
 * Sets the entity name to the service level's target and publishes the loaded state from the view
 * model's selectedWidget, so it must run after that widget is set.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import com.newrelic.core.cds.VisualizationType
import app.errors.model.ServiceLevelData
import app.events.GuidDataLoaded

class ServiceLevelUiStateUpdater(
    private val viewModel: GenericVizDetailViewModel,
    private val serviceLevel: ServiceLevelData
) : Function0<Unit> {
    override fun invoke() {
        viewModel.entityName = serviceLevel.target
        viewModel.uiState.value =
            GuidDataLoaded(
                viewModel.time,
                viewModel.selectedWidget,
                viewModel.guid,
                viewModel.selectedWidget?.data?.nrql,
                viewModel.selectedWidget?.let {
                    // Home screen support comes from supports on the parsed visualization type and
                    // is false when no widget is selected.
                    viewModel.homescreenSupport.supports(
                        VisualizationType.parseVisualizationType(
                            it.visualizationId
                        )
                    )
                } == true
            )
    }
}

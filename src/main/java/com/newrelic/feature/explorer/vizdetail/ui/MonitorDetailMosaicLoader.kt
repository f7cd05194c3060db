/*
 * Fetches an entity with its overview visualizations, using synthetics query headers. It publishes
 * GuidDataLoaded for the widget whose id equals widgetId, or the error state when the fetch fails
 * or nothing matches. The response pair holds the entity first and the widget list second. The
 * match and the entity name are stored in the view model before the state reads them back.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.api.QuerySource
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ext.TAG
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import kotlinx.coroutines.CoroutineScope
import app.events.GuidDataLoaded
import app.events.VizDetailErrorState

class MonitorDetailMosaicLoader(
    private val viewModel: GenericVizDetailViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        val guid = viewModel.guid
        val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull() ?: viewModel.accountRepository.getCurrentAccount().id
        val mosaicResultsResponse = viewModel.entityDao.getEntityWithOverviewVisualizations(accountId, guid, buildQueryHeaders(ProductFeatures.SYNTHETICS, QuerySource.Feature.SYNTHETICS_DETAIL))
        if (mosaicResultsResponse.isFailure) {
            viewModel.uiState.value = VizDetailErrorState
        }
        if (mosaicResultsResponse.isSuccess) {
            val mosaicResponse = mosaicResultsResponse.getOrNull()!!
            LogInstrumentation.d(scope.TAG, mosaicResponse.toString())
            // Only exact widget id matches count here; titles are not compared.
            val widget = mosaicResponse.second.find { it.widgetId == viewModel.widgetId }
            if (widget != null) {
                viewModel.selectedWidget = widget
                viewModel.entityName = mosaicResponse.first.name
                viewModel.uiState.value = GuidDataLoaded(
                    viewModel.time,
                    viewModel.selectedWidget,
                    guid,
                    viewModel.selectedWidget?.data?.nrql,
                    viewModel.selectedWidget?.let {
                        // Home screen support comes from supports on the parsed visualization
                        // type; a null selected widget gives false.
                        viewModel.homescreenSupport.supports(
                            VisualizationType.parseVisualizationType(it.visualizationId)
                        )
                    } == true
                )
                // Returning keeps the error assignment below from overwriting the loaded state.
                return
            }
            viewModel.uiState.value = VizDetailErrorState
        }
    }
}

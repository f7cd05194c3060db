/*
 * Fetches an entity together with its result visualizations and publishes GuidDataLoaded for the
 * matching widget. It publishes the error state when the fetch fails or no widget matches. The
 * response pair holds the entity in first and the widget list in second. On a match, the widget
 * and the entity name are stored in the view model before the state is built, because the state
 * reads them back from there.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import com.newrelic.api.QuerySource
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.entity.guid.GuidUtil
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import app.events.GuidDataLoaded
import app.events.VizDetailErrorState

class GetDataLoader(
    private val viewModel: GenericVizDetailViewModel
) {
    suspend fun invoke() {
        val guid = viewModel.guid
        // If the guid yields no account id, or one that is not numeric, the current account's id
        // is used instead.
        val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
            ?: viewModel.accountRepository.getCurrentAccount()!!.id

        val entityResultsResponse = viewModel.entityDao.getEntityWithResultsVisualizations(
            accountId = accountId,
            guid = guid,
            queryHeaders = buildQueryHeaders(
                ProductFeatures.EXPLORER,
                QuerySource.Feature.EXPLORER_ENTITY_DETAIL
            ),
        )
        if (entityResultsResponse.isFailure) {
            viewModel.uiState.value = VizDetailErrorState
        }
        if (entityResultsResponse.isSuccess) {
            with(entityResultsResponse.getOrNull()!!) {
                (second.find {
                    it.widgetId == viewModel.widgetId
                } ?: second.find {
                    it.title == viewModel.widgetId
                })?.let { result ->
                    viewModel.selectedWidget = result
                    viewModel.entityName = first.name
                    viewModel.uiState.value = GuidDataLoaded(
                        time = viewModel.time,
                        visualization = viewModel.selectedWidget,
                        guid = guid,
                        nrql = viewModel.selectedWidget?.data?.nrql,
                        isHomescreenSupported =
                        viewModel.selectedWidget?.let {
                            // Here home screen support comes from isPinnableType; a null selected
                            // widget or a false result both give false.
                            viewModel.homescreenSupport.isPinnableType(
                                VisualizationType.parseVisualizationType(
                                    it.visualizationId
                                )
                            )
                        } == true
                    )
                } ?: run {
                    viewModel.uiState.value = VizDetailErrorState
                }
            }
        }
    }
}

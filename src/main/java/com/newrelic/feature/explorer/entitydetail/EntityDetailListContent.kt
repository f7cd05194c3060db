package com.newrelic.feature.explorer.entitydetail

import analytics.AnalyticsEvents
import tracking.toEventMetadata
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.analytics.AnalyticsEvents2
import app.errors.model.AlertableEntityTopBarData
import app.features.ProductFeatures
import com.newrelic.api.QuerySource
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.widget.compose.VisualizationLoader
import com.newrelic.widget.compose.asyncVisualization
import data.DataLoaded
import data.ErrorState
import data.LoadingState
import data.UiState

/**
 * Builds the lazy list for the current UiState. Loading and error states show a single status
 * item, while loaded data shows one item per widget.
 */
private class EntityDetailListContent(
    private val state: UiState,
    private val pullToRefreshState: PullToRefreshState?,
    private val onClick: (entityGuid: String, widgetId: String, time: String?) -> Unit,
    private val entity: AlertableEntityTopBarData,
    private val widgets: List<Widget>,
    private val visualizationLoader: VisualizationLoader
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        when (state) {
            is LoadingState -> lazyListScope.item {
                // Every branch ends the pull-to-refresh indicator once a state is rendered. It is
                // null when pull-to-refresh isn't used.
                pullToRefreshState?.endRefresh()
                LoadingScreen(state = LoadingScreenState.LOADING)
            }
            is ErrorState -> lazyListScope.item {
                pullToRefreshState?.endRefresh()
                LoadingScreen(state = LoadingScreenState.ERROR)
            }
            is DataLoaded -> {
                pullToRefreshState?.endRefresh()
                // domain stays null when the state has no entity, so the widget list is shown in
                // that case.
                val domain = state.entity?.let {
                    GuidDomain.fromDomain(it.domain)
                }
                // Uninstrumented entities get one fixed item instead of the widget list.
                if (domain == GuidDomain.UNINSTRUMENTED) {
                    lazyListScope.item(content = EntityDetailComposables.entityDetailLambda)
                } else {
                    val dataItems = state.items
                    lazyListScope.items(dataItems.size) { index ->
                        val widget = dataItems[index]
                        Column(
                            modifier = Modifier.clickable {
                                // Built from nullable fields, so a missing entity yields
                                // "null-null".
                                val screenName = "${state.entity?.domain}-${state.entity?.type}"
                                val entityId = state.entity?.guid

                                AnalyticsEvents.recordEventWithAttributes(
                                    AnalyticsEvents2.ENTITY_DETAIL_ITEM_CLICKED,
                                    mapOf(
                                        "entityId" to entityId,
                                        "itemName" to widget.title,
                                        "screenName" to screenName,
                                    ).toEventMetadata()
                                )

                                // A widget with an empty widgetId is identified by its title
                                // instead. The time range is passed as its string form.
                                onClick(state.entityGuid, widget.widgetId.ifEmpty { widget.title }, state.time.toString())
                            },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            asyncVisualization(
                                widget = widget,
                                timerange = state.time,
                                isAlertable = true,
                                widgets = widgets,
                                entityName = entity.title,
                                productFeature = ProductFeatures.EXPLORER,
                                querySource = QuerySource.Feature.EXPLORER_ENTITY_DETAIL,
                                visualizationLoader = visualizationLoader
                            )
                        }
                    }
                }
            }
        }
    }
}

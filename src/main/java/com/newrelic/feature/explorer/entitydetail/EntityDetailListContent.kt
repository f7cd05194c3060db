/*
 * Fills a lazy list for the entity detail screen from a UiState. Loading and error states each add
 * one item showing the matching full screen, while loaded data adds either a single
 * uninstrumented-entity item or one clickable visualization per widget. A click records an
 * analytics event, then passes the entity guid, widget id and time to the click callback. All
 * visualizations use the entity title as their cache key, which is the same key
 * EntityDetailRefreshAction clears.
 */
package com.newrelic.feature.explorer.entitydetail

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
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.cds.response.Widget
import androidx.compose.runtime.LaunchedEffect
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.widget.compose.VisualizationLoader
import com.newrelic.widget.compose.asyncVisualization
import data.DataLoaded
import data.ErrorState
import data.LoadingState
import data.UiState

internal class EntityDetailListContent(
    private val state: UiState,
    private val pullToRefreshState: PullToRefreshState?,
    private val onClick: (entityGuid: String, widgetId: String, time: String) -> Unit,
    private val entity: AlertableEntityTopBarData,
    private val widgets: List<NrqlFilter>,
    private val visualizationLoader: VisualizationLoader
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        when (state) {
            is LoadingState -> lazyListScope.item {
                // Hides the pull-to-refresh indicator while the loading screen shows. The effect
                // restarts only when the refresh state object changes, and does nothing when that
                // state is null.
                LaunchedEffect(pullToRefreshState) { pullToRefreshState?.animateToHidden() }
                LoadingScreen(state = LoadingScreenState.LOADING)
            }
            is ErrorState -> lazyListScope.item {
                LaunchedEffect(pullToRefreshState) { pullToRefreshState?.animateToHidden() }
                LoadingScreen(state = LoadingScreenState.ERROR)
            }
            is DataLoaded<*> -> {
                // domain stays null when the loaded state has no entity, so such a state takes the
                // widget branch below, not the uninstrumented one.
                val domain = state.entity?.let {
                    GuidDomain.valueOfDefault(it.domain)
                }
                if (domain == GuidDomain.UNINSTRUMENTED) {
                    lazyListScope.item { EntityDetailLambda.invoke(this) }
                } else {
                    val dataItems = state.items
                    // Adds one list item per loaded item, read by index, and each item is treated
                    // as a Widget.
                    lazyListScope.items(dataItems.size) { index ->
                        val widget = dataItems[index] as Widget
                        Column(
                            modifier = Modifier.clickable {
                                // Joins domain and type with a dash, so domain APM and type
                                // APPLICATION give "APM-APPLICATION". With no entity, both parts
                                // are written as "null".
                                val screenName = "${state.entity?.domain}-${state.entity?.type}"
                                val entityId = state.entity?.guid

                                AnalyticsEvents2.recordEventWithAttributes(
                                    analytics.AnalyticsEvents.ENTITY_DETAIL_ITEM_CLICKED,
                                    toEventMetadata(mapOf(
                                        "entityId" to entityId,
                                        "itemName" to widget.title,
                                        "screenName" to screenName,
                                    ))
                                )

                                // The analytics event is recorded before the callback runs. When a
                                // widget has an empty widgetId, its title identifies it instead,
                                // and the time is passed in its string form.
                                onClick(state.entityGuid, widget.widgetId.ifEmpty { widget.title }, state.time.toString())
                            },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The filters and the cache key come from the constructor, not from
                            // the state, so every widget on this screen shares the entity title as
                            // its cache key.
                            asyncVisualization(
                                widget = widget,
                                time = state.time,
                                withHeader = true,
                                widgetFilters = widgets,
                                cacheKey = entity.title,
                                productFeatures = ProductFeatures.EXPLORER,
                                querySourceFeature = QuerySource.Feature.EXPLORER_ENTITY_DETAIL,
                                visualizationLoader = visualizationLoader
                            )
                        }
                    }
                }
            }
        }
    }
}

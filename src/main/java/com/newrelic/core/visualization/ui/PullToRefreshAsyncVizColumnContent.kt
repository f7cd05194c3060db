/*
 * Renders a lazily scrolled vertical list of widget visualizations, spaced by the theme's small
 * spacing. Each widget gets its own clickable column. The list is read from a MutableState during
 * composition, so writing a new list to that state recomposes the rows. Every row shares the query
 * time, filters, product feature, query source and optional loader given to the constructor. Taps
 * are reported back through navigateToVizDetail.
 */
package com.newrelic.core.visualization.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.features.ProductFeatures
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.theme.spacing
import com.newrelic.widget.compose.VisualizationLoader
import com.newrelic.widget.compose.asyncVisualization

internal class PullToRefreshAsyncVizColumnContent(
    private val modifier: Modifier,
    private val lazyListState: LazyListState,
    private val widgets: MutableState<List<Widget>>,
    private val navigateToVizDetail: (Widget) -> Unit,
    private val queryTime: NRTime?,
    private val filters: List<NrqlFilter>,
    private val screenName: String,
    private val capability: ProductFeatures,
    private val feature: QuerySource.Feature,
    private val localLoader: VisualizationLoader?,
) {
    @Composable
    operator fun invoke() {
        LazyColumn(
            modifier = modifier,
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(spacing.small),
        ) {
            // No key is given, so Compose tracks rows by their position. Replacing the list, for
            // example by re-stamping every uniqueId on refresh, recomposes the rows in place.
            items(widgets.value) { widget ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.clickable {
                        // The whole column is clickable, so a tap anywhere on the chart passes
                        // that row's widget on.
                        navigateToVizDetail(widget)
                    }
                ) {
                    // Unlike the single cards, these charts draw headers. screenName is the cache
                    // key, so every chart on one screen uses the same key. localLoader may be
                    // null.
                    asyncVisualization(
                        widget = widget,
                        time = queryTime,
                        widgetFilters = filters,
                        withHeader = true,
                        cacheKey = screenName,
                        productFeatures = capability,
                        querySourceFeature = feature,
                        visualizationLoader = localLoader
                    )
                }
            }
        }
    }
}

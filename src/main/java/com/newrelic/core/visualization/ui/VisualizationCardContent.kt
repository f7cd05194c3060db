/*
 * Draws one dashboard widget inside a card's column, with a medium spacer above and below its
 * asynchronously loaded chart. The chart gets the card's time and NRQL filters unchanged.
 */
package com.newrelic.core.visualization.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.features.ProductFeatures
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.theme.spacing
import com.newrelic.widget.compose.asyncVisualization

/**
 * dashboardGuid is nullable here, unlike in VisualizationCardNavigation and
 * VisualizationCardWrapper, where it is a plain String.
 */
internal class VisualizationCardContent(
    private val widget: Widget,
    private val time: NRTime?,
    private val nrqlFilters: List<NrqlFilter>,
    private val dashboardGuid: String?
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The chart keeps a fixed 250dp height with 8dp side and 2dp vertical padding. Every card
        // whose guid is null falls back to the same literal key, so all of them share one cache
        // key.
        Spacer(modifier = Modifier.height(spacing.medium))
        // Same layout as the infrastructure card, but tagged DASHBOARDS and DASHBOARD_DETAIL. It
        // also keys the cache by dashboardGuid, which may be null.
        asyncVisualization(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 2.dp)
                .height(250.dp),
            widget = widget,
            time = time,
            widgetFilters = nrqlFilters,
            withHeader = false,
            productFeatures = ProductFeatures.DASHBOARDS,
            querySourceFeature = QuerySource.Feature.DASHBOARD_DETAIL,
            cacheKey = dashboardGuid ?: "key"
        )
        Spacer(Modifier.height(spacing.medium))
    }
}

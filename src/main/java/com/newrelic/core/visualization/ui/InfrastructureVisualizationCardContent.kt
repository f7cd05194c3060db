/*
 * Draws one infrastructure widget inside a card's column: a medium spacer, then the widget's
 * asynchronously loaded chart, then another medium spacer. The chart is tagged with the INFRA
 * product feature and the INFRA_ENTITY_DETAIL query source. It gets the card's time and NRQL
 * filters unchanged.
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

internal class InfrastructureVisualizationCardContent(
    private val widget: Widget,
    private val time: NRTime?,
    private val nrqlFilters: List<NrqlFilter>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Spacer(modifier = Modifier.height(spacing.medium))
        // The chart keeps a fixed 250dp height with 8dp side and 2dp vertical padding, so every
        // card has the same size whatever its data. Because withHeader is false, the chart draws
        // no header of its own.
        asyncVisualization(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 2.dp)
                .height(250.dp),
            widget = widget,
            time = time,
            widgetFilters = nrqlFilters,
            withHeader = false,
            productFeatures = ProductFeatures.INFRA,
            querySourceFeature = QuerySource.Feature.INFRA_ENTITY_DETAIL,
        )
        Spacer(Modifier.height(spacing.medium))
    }
}

/*
 * Turns a tapped legend item into NRQL filters for the facet key and passes them to the callback.
 */
package com.newrelic.widget.compose.dashboard.charts

import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.widget.ui.view.chart.pie.PieView

/**
 * Invoked when user touches the pie chart legend.
 */
class PieLegendFilterAction(
    private val onFilter: (List<NrqlFilter>) -> Unit,
    private val facetKey: String,
    private val item: PieView.PieLegendItem
) : () -> Unit {
    override fun invoke() {
        // A missing label becomes an empty string.
        val filters = NrqlFilter.zipFilters(facetKey, (item.label?:""))
        onFilter.invoke(filters)
    }
}

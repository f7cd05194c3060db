/*
 * Zero-argument action that builds NRQL filters from the data's facet key and the row label, with
 * a null label treated as empty, then hands them to onFilter.
 */
package com.newrelic.widget.compose.dashboard

import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.widget.ui.view.chart.heatmap.HeatMapView

class HeatMapDetailFilterAction(
    private val onFilter: (List<NrqlFilter>) -> Unit, private val data: HeatMapView.Data, private val row: HeatMapView.Data.Row
): () -> Unit {
    override fun invoke() {
        onFilter.invoke(
            NrqlFilter.zipFilters(data.facetKey, row.label.orEmpty())
        )
    }
}

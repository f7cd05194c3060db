/*
 * Turns a bar-chart item tap into a facet selection. The item's facet text is escaped for
 * embedding in NRQL before it reaches onFacetSelected.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import com.newrelic.core.ext.escapeForEmbeddedNrql
import com.newrelic.widget.compose.dashboard.charts.BarChartItem

class PillTabFacetSelect(private val onFacetSelected: (String) -> Unit) : (BarChartItem) -> Unit {
    override fun invoke(item: BarChartItem) {
        onFacetSelected(item.facet.escapeForEmbeddedNrql())
    }

}

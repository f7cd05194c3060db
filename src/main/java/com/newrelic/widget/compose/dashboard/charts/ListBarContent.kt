/*
 * A composable that passes a list of possibly null bar items, the facet key, the click and filter
 * callbacks, the filter flag and the color choice to ListBar, in that order.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.nrql.domain.NrqlFilter

@Composable
internal fun ListBarContent(
    modifier: Modifier = Modifier,
    items : List<BarChartItem?>,
    facetKey: String,
    onClick: (BarChartItem) -> Unit,
    showFilter: Boolean,
    onFilter: ((filters:ArrayList<NrqlFilter>)->Unit)?,
    useDefaultColors: Boolean,
) {
    ListBar(items, facetKey, onClick, showFilter, onFilter, useDefaultColors)
}

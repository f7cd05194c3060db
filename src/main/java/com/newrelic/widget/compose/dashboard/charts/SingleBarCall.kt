/*
 * Bundles every argument SingleBar needs into one object, so a bar can be described first and
 * drawn later. Composing Content passes each field to SingleBar by name.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.Composable
import com.newrelic.core.nrql.domain.NrqlFilter

/**
 * A null max or a null onFilter is handed to SingleBar as it is.
 */
class SingleBarCall(
    val colorIndex: Int,
    val item: BarChartItem,
    val max: Number?,
    val onFilter: ((filters:ArrayList<NrqlFilter>)->Unit)?,
    val showFilter: Boolean,
    val facetKey: String,
    val onClick: (BarChartItem) -> Unit,
    val useDefaultColors: Boolean,
) {
    @Composable
    fun Content() {
        SingleBar(
            colorIndex = this.colorIndex,
            item = this.item,
            max = this.max,
            onFilter = this.onFilter,
            showFilter = this.showFilter,
            facetKey = this.facetKey,
            onClick = this.onClick,
            useDefaultColors = this.useDefaultColors
        )
    }
}

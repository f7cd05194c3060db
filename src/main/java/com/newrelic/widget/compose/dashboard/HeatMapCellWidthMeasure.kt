/*
 * Layout callback that splits the measured row width evenly into per-cell widths and stores both
 * values in Compose states for other code to read.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.newrelic.widget.ui.view.chart.heatmap.HeatMapView

class HeatMapCellWidthMeasure(
    private val row: HeatMapView.Data.Row, private val cellWidthState: MutableState<Float>, private val containerWidthState: MutableState<Float>
): (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // With 300 px and 10 values, each cell is 30 px wide.
        cellWidthState.value = coordinates.size.width.toFloat() / row.values.size
        containerWidthState.value = coordinates.size.width.toFloat()
    }
}

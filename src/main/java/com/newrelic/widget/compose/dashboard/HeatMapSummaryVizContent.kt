/*
 * Composable entry point for the summary heat map, taking a column count; its body is empty.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.runtime.Composable
import com.newrelic.widget.ui.view.chart.heatmap.HeatMapView

@Composable
fun HeatMapSummaryViz(data: HeatMapView.Data, columns: Int) {

}

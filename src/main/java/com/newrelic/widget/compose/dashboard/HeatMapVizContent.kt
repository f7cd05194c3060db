/*
 * Composable entry point for a heat map whose filter callback may be null; its body is empty.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.runtime.Composable
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.widget.ui.view.chart.heatmap.HeatMapView

@Composable
fun HeatMapViz(data: HeatMapView.Data, onSelect: ((List<NrqlFilter>) -> Unit)?) {

}

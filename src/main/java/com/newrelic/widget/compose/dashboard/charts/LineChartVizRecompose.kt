/*
 * Holds one Data value so that a later call composes LineChartViz with exactly that Data.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.Composable
import com.newrelic.widget.ui.view.chart.metric.MetricChartView.Data

internal class LineChartVizRecompose(private val data: Data) {
    @Composable
    operator fun invoke() {
        LineChartViz(data = data)
    }
}

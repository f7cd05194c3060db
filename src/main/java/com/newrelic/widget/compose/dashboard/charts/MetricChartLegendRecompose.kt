/*
 * Holds the data and the change callback so that a later call composes MetricChartLegend with
 * exactly those values.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.widget.ui.view.chart.metric.MetricChartView.Data

internal class MetricChartLegendRecompose(
    private val modifier: Modifier,
    private val data: Data,
    private val onChange: (Data) -> Unit
) {
    @Composable
    operator fun invoke() {
        MetricChartLegend(data = data, onChange = onChange)
    }
}

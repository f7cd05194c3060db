/*
 * Shows the legend for the state's current Data and sends legend changes back into that same
 * state.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.newrelic.widget.ui.view.chart.metric.MetricChartView.Data

@Composable
internal fun LineChartVizBody(chartDataState: MutableState<Data>) {
    val data = chartDataState.value
    // The setter is rebuilt only when a different state object is passed in.
    val onChange = remember(chartDataState) {
        LineChartVizStateSetter(chartDataState)
    }
    MetricChartLegend(
        data = data,
        onChange = onChange
    )
}

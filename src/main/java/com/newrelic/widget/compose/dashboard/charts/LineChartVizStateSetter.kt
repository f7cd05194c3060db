/*
 * Serves as the legend's change callback: it writes the new Data into the held state, which
 * invalidates anything that reads that state.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.MutableState
import com.newrelic.widget.ui.view.chart.metric.MetricChartView.Data

internal class LineChartVizStateSetter(private val state: MutableState<Data>) : (Data) -> Unit {
    override fun invoke(data: Data) {
        state.value = data
    }
}

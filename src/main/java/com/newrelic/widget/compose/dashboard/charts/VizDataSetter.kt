/*
 * Writes the legend's new chart data back into the shared state. With a never-equal policy like
 * the one in ChartDataState, every write triggers recomposition.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.MutableState
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartView

internal class VizDataSetter(
    private val dataState: MutableState<StackedBarChartView.Data>
) : (StackedBarChartView.Data) -> Unit {
    override fun invoke(data: StackedBarChartView.Data) {
        dataState.value = data
    }
}

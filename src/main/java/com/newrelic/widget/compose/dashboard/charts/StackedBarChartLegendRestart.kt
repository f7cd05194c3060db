/*
 * Holds fixed data and onChange and replays the StackedBarChartLegend call with them each time it
 * is invoked.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.Composable
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartView

private class StackedBarChartLegendRestart(
    private val data: StackedBarChartView.Data,
    private val onChange: (StackedBarChartView.Data) -> Unit,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        StackedBarChartLegend(data, onChange)
    }
}

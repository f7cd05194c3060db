/*
 * Holds fixed data and replays the StackedBarChartViz call with it each time it is invoked,
 * composing the visualization again.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.Composable
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartView

private class VizRestart(
    private val data: StackedBarChartView.Data,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        StackedBarChartViz(data)
    }
}

/*
 * Holds the arguments of a StackedBarChart call: the data, the series-state map and the legend and
 * chart contents. Invoking it composes the chart again with exactly those inputs.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartView

internal class StackedBarChartRestart(
    private val data: StackedBarChartView.Data,
    private val seriesStates: SnapshotStateMap<String, Boolean>,
    private val legendContent: ComposableLambda,
    private val chartContent: ComposableLambda,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        StackedBarChart(data, seriesStates, legendContent, chartContent)
    }
}

/*
 * Wraps a LineChartData so that each call composes LineChart with exactly that data.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.Composable

internal class LineChartRecompose(private val data: LineChartData) {
    @Composable
    operator fun invoke() {
        LineChart(data)
    }
}

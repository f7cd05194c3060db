/*
 * Composable wrapper that renders ChartSelectedValue for the captured series-state map each time
 * it is invoked.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class VizChartLambda(
    private val seriesStates: SnapshotStateMap<String, Boolean>
) {
    @Composable
    operator fun invoke() {
        ChartSelectedValue(seriesStates)
    }
}

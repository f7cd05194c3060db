/*
 * Hands the snapshot state map straight to ChartSelectedValue and adds no layout or state of its
 * own.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.newrelic.widget.ui.view.chart.metric.MetricChartCustomView

@Composable
internal fun LineChartVizContent(metricDataState: SnapshotStateMap<String, Any>) {
    ChartSelectedValue(metricDataState)
}

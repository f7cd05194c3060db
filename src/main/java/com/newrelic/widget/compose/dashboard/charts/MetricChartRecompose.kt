/*
 * Holds the arguments of one MetricChart call, namely the Data, the series state map and the
 * primary and secondary composable slots. Calling it composes MetricChart again with those same
 * values.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.newrelic.widget.ui.view.chart.metric.MetricChartCustomView
import com.newrelic.widget.ui.view.chart.metric.MetricChartView.Data

internal class MetricChartRecompose(
    private val data: Data,
    private val map: SnapshotStateMap<String, MetricChartCustomView.SeriesData>,
    private val primaryContent: @Composable () -> Unit,
    private val secondaryContent: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        MetricChart(
            data = data,
            metricDataState = map,
            primaryContent = primaryContent,
            secondaryContent = secondaryContent
        )
    }
}

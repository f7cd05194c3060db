/*
 * Creates a MutableState that holds the given Data under neverEqualPolicy. Every write then counts
 * as a change, even when the new value is equal to the old one or is the same object.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import com.newrelic.widget.ui.view.chart.metric.MetricChartView.Data

internal class LineChartVizChartDataState(private val data: Data) : () -> MutableState<Data> {
    override fun invoke(): MutableState<Data> {
        return mutableStateOf(data, neverEqualPolicy())
    }
}

/*
 * Produces the initial state object that holds the histogram data for the chart.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import com.newrelic.widget.ui.view.chart.histogram.HistogramView

/**
 * Creates the chart data state; every assignment triggers recomposition.
 */
internal class HistogramChartVizChartData(
    private val data: HistogramView.Data
) : () -> MutableState<HistogramView.Data> {
    /**
     * Every call creates a separate state object, so the caller must keep the returned one for
     * later writes to reach its readers.
     */
    override fun invoke(): MutableState<HistogramView.Data> = mutableStateOf(data, neverEqualPolicy())
}

/*
 * Creates the Compose state that holds the chart data. neverEqualPolicy makes every assignment
 * count as a change, so writing back an equal Data value still triggers recomposition.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartView

internal class ChartDataState(
    private val data: StackedBarChartView.Data
) : () -> MutableState<StackedBarChartView.Data> {
    override fun invoke(): MutableState<StackedBarChartView.Data> {
        return mutableStateOf(data, neverEqualPolicy())
    }
}

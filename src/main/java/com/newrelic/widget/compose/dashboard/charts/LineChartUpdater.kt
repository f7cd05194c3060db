/*
 * Refreshes a LineChart that already exists: it swaps in the new line data, applies the
 * ChartStyler steps again after that, then invalidates the chart so it redraws.
 */
package com.newrelic.widget.compose.dashboard.charts

import chartstyle.ChartStyler
import com.github.mikephil.charting.charts.LineChart

internal class LineChartUpdater(private val data: LineChartData) : (LineChart) -> Unit {
    override fun invoke(chart: LineChart) {
        chart.data = data.lineData
        ChartStyler.styleChart(chart)
        ChartStyler.styleYAxis(chart, data.yAxisUnit)
        ChartStyler.styleXAxis(chart)
        ChartStyler.styleLegend(chart)
        chart.invalidate()
    }
}

package com.newrelic.widget.compose.dashboard.charts

import J7.f_2
import chartstyle.ChartStyler

/**
 * Applies fresh data and the same styling as creation, then invalidates so the reused view
 * redraws.
 */
internal class LineChartUpdater(private val data: LineChartData) : (f_2) -> Unit {
    override fun invoke(chart: f_2) {
        chart.data = data.lineData
        ChartStyler.styleChart(chart)
        ChartStyler.styleYAxis(chart, data.yAxisUnit)
        ChartStyler.styleXAxis(chart)
        ChartStyler.styleLegend(chart)
        chart.invalidate()
    }
}

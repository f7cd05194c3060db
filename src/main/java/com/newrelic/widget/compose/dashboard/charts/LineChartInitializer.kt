package com.newrelic.widget.compose.dashboard.charts

import android.content.Context
import chartstyle.ChartStyler
import com.github.mikephil.charting.charts.LineChart

/**
 * Builds the chart on first composition: the data is assigned, and styling is applied last to a
 * chart that already holds the line data.
 */
internal class LineChartInitializer(private val data: LineChartData) : (Context) -> LineChart {
    override fun invoke(context: Context): LineChart {
        val chart = LineChart(context)
        chart.data = data.lineData

        ChartStyler.styleChart(chart)
        ChartStyler.styleYAxis(chart, data.yAxisUnit)
        ChartStyler.styleXAxis(chart)
        ChartStyler.styleLegend(chart)
        return chart
    }
}

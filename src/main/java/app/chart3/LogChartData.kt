/*
 * Groups chart points with a Long inspected count for one chart.
 */
package app.chart3

public data class LogChartData(
    val values: List<ChartPoint>, val inspectedCount: Long
)

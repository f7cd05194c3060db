/*
 * Bundles log entries, their chart data and an optional filter-item list.
 */
package app.chart3

import com.newrelic.core.nrql.domain.FilterItem

public data class LogListData(
    val logs: List<LogEntry>,
    val logChartData: LogChartData,

    val logAttributes: List<FilterItem>?
)

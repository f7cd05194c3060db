/*
 * Loaded logs screen state: chart data, time choices, selected time, rows, and paging, refresh and
 * search flags.
 */
package logs

import app.chart3.LogChartData
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.NRTime as TimeValue
import app.chart3.LogEntry as LogRowToShow

/**
 * Defaults describe a refresh in progress with no paging and the end reached.
 */
data class ShowData(
    val logChartData: LogChartData?,
    val timesToShow: List<TimeValue>,
    val selectedNRTime: NRTime,
    val logs: List<LogRowToShow>,
    val isPaging: Boolean = false,
    val endReached: Boolean = true,
    val isRefreshing: Boolean = true,
    val searchTerm: String? = null,
    val isLogsInContext: Boolean
) : LogsScreenState

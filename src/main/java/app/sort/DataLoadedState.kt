package app.sort

import com.newrelic.common.date.NRTime

/**
 * copy() shares these ArrayLists, so mutating one also changes the copy.
 */
data class DataLoadedState(
    override val title: String,
    override val guid: String,
    val widgets: ArrayList<DashboardWidget>,
    val time: NRTime,
    val durationChartFilters: ArrayList<ProcessVariableReplacement>,
    val groupBy: ArrayList<ProcessVariableReplacement>,
    val sortBy: ArrayList<ProcessVariableReplacement>,
    val tableData: List<DashboardTableEntity>
) : NamedItem

package ui.state

import com.newrelic.common.date.NRTime

/**
 * groupBy is a mutable ArrayList, so equality changes if its contents are modified.
 */
data class DataLoadedState(
    override val title: String,
    override val guid: String,
    val widgets: List<WidgetEntity>,
    val time: NRTime,
    val groupBy: ArrayList<String>,
    val tableData: List<Table>,
    val totalResult: Int,
) : ErrorGroupItem

/*
 * Carries the loaded ErrorGroupItem view: widgets, time, group-by filters, table rows and a total.
 */
package ui.state

import app.errors.model.ErrorTableRow
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.FilterItem

/**
 * totalResult is stored apart from tableData, so it need not equal its size.
 */
data class DataLoadedState(
    override val title: String,
    override val guid: String,
    val widgets: List<Widget>,
    val time: NRTime,
    val groupBy: List<FilterItem>,
    val tableData: List<ErrorTableRow>,
    val totalResult: Int,
) : ErrorGroupItem

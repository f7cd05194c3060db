/*
 * Invocation state once data has loaded: the shared title and guid, plus widgets, an NRTime, the
 * chart filter, groupBy and sortBy FilterItem lists, and the table rows.
 */
package app.sort

import app.errors.model.InvocationTableRow
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.FilterItem

data class DataLoadedState(
    override val title: String,
    override val guid: String,
    val widgets: List<Widget>,
    val time: NRTime,
    val durationChartFilters: List<FilterItem>,
    val groupBy: List<FilterItem>,
    val sortBy: List<FilterItem>,
    val tableData: List<InvocationTableRow>
) : InvocationState

/*
 * Bundles widgets, sort and group options, table rows and duration filters into one immutable
 * value. The companion object holds shared FilterItem lists, and one of them is the default for
 * sortBy.
 */
package app.errors.model

import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.FilterItem

/**
 * sortBy defaults to invocationFilters. tableData holds the invocations table's rows.
 */
data class InvocationScreenData(
    val invocationWidgets: List<Widget>,
    val sortBy: List<FilterItem> = invocationFilters,
    val groupBy: List<FilterItem>,
    val tableData: List<InvocationTableRow>,
    val durationFilters: List<FilterItem>
) {
    companion object {
        /**
         * Holds a single group-by option, and it passes true as its first argument.
         */
        val requestIdGroupBy = listOf(FilterItem(true, "RequestId", "aws.requestId"))

        /**
         * All three percentile options are typed number; only the 50% entry passes the leading
         * true.
         */
        val percentileFilters = listOf(
            FilterItem(true, "50%", "50", "number"),
            FilterItem(label = "70%", key = "70", type = "number"),
            FilterItem(label = "90%", key = "90", type = "number")
        )

        /**
         * Each sort key is an aggregate expression; for example, Error count counts only rows
         * WHERE error is true.
         */
        val invocationFilters = listOf(
            FilterItem(label = "Duration", key = "max(duration)"),
            FilterItem(label = "Count", key = "count(guid)"),
            FilterItem(label = "Error count", key = "filter(count(*), WHERE error is true)"),
            FilterItem(label = "External calls", key = "sum(externalCallCount)"),
            FilterItem(label = "Last occurrence", key = "max(timestamp)")
        )
    }
}

package app.errors.model

import com.newrelic.core.nrql.domain.FilterItem

/**
 * sortBy defaults to invocationFilters. tableData is typed Any, so callers must know its real
 * type.
 */
data class InvocationScreenData(
    val invocationWidgets: List<InvocationWidgetsResult.InvocationWidget>,
    val sortBy: List<FilterItem> = invocationFilters,
    val groupBy: List<FilterItem>,
    val tableData: Any,
    val durationFilters: ArrayList<FilterItem>
) {
    companion object {
        val requestIdGroupBy = listOf(FilterItem(true, "RequestId", "aws.requestId"))

        /**
         * Only the 50% entry passes true as FilterItem's first argument; the others keep its
         * default.
         */
        val percentileFilters = listOf(
            FilterItem(true, "50%", "50", "number"),
            FilterItem(name = "70%", query = "70", type = "number"),
            FilterItem(name = "90%", query = "90", type = "number")
        )

        /**
         * Each query is an NRQL aggregate expression, such as max(duration) or count(guid).
         */
        val invocationFilters = listOf(
            FilterItem(name = "Duration", query = "max(duration)"),
            FilterItem(name = "Count", query = "count(guid)"),
            FilterItem(name = "Error count", query = "filter(count(*), WHERE error is true)"),
            FilterItem(name = "External calls", query = "sum(externalCallCount)"),
            FilterItem(name = "Last occurrence", query = "max(timestamp)")
        )
    }
}

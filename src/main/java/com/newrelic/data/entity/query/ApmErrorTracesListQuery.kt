/*
 * Builds one NRQL query over TransactionError and ErrorTrace events that groups an entity's errors
 * into rows, with every column named after an EntityTrace field. Rows are faceted by
 * aggregateFacet, message and class. getOrderBy sorts on the server, and sortResult re-sorts the
 * text columns locally without regard to case. showExpectedErrors and the filter string shape the
 * WHERE clause.
 */
package com.newrelic.data.entity.query

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.nrql.api.Nrql
import com.squareup.moshi.Moshi
import nrql.sinceClause

class ApmErrorTracesListQuery(
    moshi: Moshi,
) : EntityTracesListQuery(moshi) {

    var showExpectedErrors: Boolean = false

    override fun getNrql(guid: String, sortByOption: String?, filter: String?, time: NRTime): Nrql {

        val componentId = GuidUtil.getComponentIdFromGuid(guid)
        // Events also match when applicationIds holds the guid's component id; id 42 gives LIKE
        // '%:42:%', so 142 does not match. An empty id skips this condition.
        val agentId = if (componentId.isNotEmpty()) {
            " OR applicationIds LIKE '%:$componentId:%'"
        } else {
            ""
        }

        var options = "(entity.guid = '$guid' OR entityGuid = '$guid'$agentId)"

        if (!showExpectedErrors) {
            options += " AND (`error.expected` IS FALSE OR `error.expected` IS NULL)"
        }

        if (filter != null) {
            // The filter goes in as raw NRQL after AND, so it must be a whole condition.
            options += " AND $filter"
        }

        val facet = listOf("aggregateFacet", "error.message", "error.class")

        val orderBy = getOrderBy(sortByOption)

        // filter() lets both event types share one FROM list while traceCount and count stay
        // apart.
        return Nrql(
            select =
                "filter(count(*), WHERE eventType() = 'ErrorTrace') as traceCount, \n" +
                "filter(count(*), WHERE eventType() = 'TransactionError') as count,  \n" +
                "latest(transactionUiName) as firstValue,\n" +
                "latest(`error.class`) as secondValue,\n" +
                "latest(`error.message`) as message,\n" +
                "latest(id) as id, \n" +
                "min(timestamp) as firstOccurrence, \n" +
                "max(timestamp) as lastOccurrence, \n" +
                "latest(aggregateFacet) as key",
            from = listOf("TransactionError", "ErrorTrace"),
            where = options,
            since = sinceClause(time),
            facet = facet,
            orderBy = orderBy,
            limit = "1000"
        )
    }

    /**
     * "Error count" orders by the same expression as the count column; null or unknown options
     * give null, so the query has no ORDER BY.
     */
    fun getOrderBy(sortByOption: String?): String? {
        return when (sortByOption) {
            "Error count" -> "filter(count(*), WHERE eventType() = 'TransactionError')"
            "Transaction name" -> "latest(transactionUiName)"
            "Error class" -> "latest(error.class)"
            "Error message" -> "latest(error.message)"
            "First occurrence" -> "min(timestamp)"
            "Last occurrence" -> "max(timestamp)"
            else -> null
        }
    }

    override fun sortResult(
        results: List<EntityTrace>,
        sortByOption: String?,
    ): List<EntityTrace> {
        // Lowercasing puts "abc" before "Bcd"; null values sort first.
        return when (sortByOption) {
            "Error class" -> results.sortedBy { it.secondValue?.lowercase() }
            "Transaction name" -> results.sortedBy { it.firstValue?.lowercase() }
            "Error message" -> results.sortedBy { it.message?.lowercase() }
            else -> super.sortResult(results, sortByOption)
        }
    }
}

/*
 * Builds the query that lists an entity's JavaScript errors, returning per-group counts, first and
 * last timestamps and the latest message, and reorders the results for one sort option. getNrql
 * assembles the filter and an optional sort expression. sortResult is then applied to the parsed
 * traces: it handles the message sort locally and passes every other option to the superclass.
 */
package com.newrelic.data.entity.query

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.api.Nrql
import com.squareup.moshi.Moshi
import java.util.Collections
import nrql.sinceClause

class JavaScriptErrorsListQuery(moshi: Moshi) : EntityTracesListQuery(moshi) {
    override fun getNrql(entityGuid: String, sortBy: String?, filter: String?, time: NRTime): Nrql {
        // Rows without an error message are always excluded. A caller filter is appended with AND,
        // so for the filter x = 1 the clause ends with: AND errorMessage is NOT NULL AND x = 1.
        var filterString1 = "(entity.guid = '" + entityGuid + "' OR entityGuid = '" + entityGuid + "') AND errorMessage is NOT NULL"
        if (filter != null) {
            val stringBuilder = StringBuilder()
            stringBuilder.append(filterString1)
            stringBuilder.append(" AND ")
            stringBuilder.append(filter)
            filterString1 = stringBuilder.toString()
        }
        val jsonValue: List<String> = Collections.singletonList("JavaScriptError")
        // Sort clause for the chosen sort option
        val pieChartView: String?
        when (sortBy) {
            "First occurrence" -> pieChartView = "min(timestamp)"
            "Error count" -> pieChartView = "count(*)"
            "Last occurrence" -> pieChartView = "max(timestamp)"
            "Error message" -> pieChartView = "latest(errorMessage)"
            else -> pieChartView = null
        }

        // An unknown or null sortBy leaves the sort expression null, and that null is passed as
        // the last Nrql argument.
        return Nrql("filter(count(*), WHERE stackTrace IS NOT NULL) as traceCount,\ncount(*) as count,\nlatest(errorClass) as firstValue,\nlatest(transactionName) as secondValue,\nlatest(errorMessage) as message,\nlatest(browserInteractionId) as id, \nmin(timestamp) as firstOccurrence,\nmax(timestamp) as lastOccurrence", jsonValue, filterString1, null, sinceClause(time), null, null, BrowserJSErrorInstancesListQueryGetNrql(), "1000", null, pieChartView)
    }

    override fun sortResult(list: List<EntityTrace>, c: String?): List<EntityTrace> {
        // "Error message" results are reordered locally by message. All other sort
        // options use the superclass ordering.
        if (c == "Error message") {
            // sortedBy is stable, so traces with equal messages keep their incoming order.
            return list.sortedBy { it.message }
        }
        return super.sortResult(list, c)
    }
}

package com.newrelic.data.entity.query

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.api.Nrql
import com.squareup.moshi.Moshi
import java.util.Collections
import nrql.NrqlClauses
import sorting.KindComparator
import kotlin.jvm.internal.DefaultConstructorMarker

class JavaScriptErrorsListQuery(moshi: Moshi, marker: DefaultConstructorMarker) : EntityTracesListQuery(moshi, marker) {
    override fun getNrql(entityGuid: String, sortBy: String, filter: String?, time: NRTime): Nrql {
        // Only events with an error message are listed, whatever the filter adds.
        var filterString1 = "(entity.guid = '" + entityGuid + "' OR entityGuid = '" + entityGuid + "') AND errorMessage is NOT NULL"
        // A null filter leaves the base condition unchanged. Otherwise it is joined with AND, for
        // example "... AND errorMessage is NOT NULL AND <filter>".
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

        // An unrecognised sortBy leaves the sort clause null.
        return Nrql("filter(count(*), WHERE stackTrace IS NOT NULL) as traceCount,\ncount(*) as count,\nlatest(errorClass) as firstValue,\nlatest(transactionName) as secondValue,\nlatest(errorMessage) as message,\nlatest(browserInteractionId) as id, \nmin(timestamp) as firstOccurrence,\nmax(timestamp) as lastOccurrence", jsonValue, filterString1, null, NrqlClauses.sinceClause(time), null, null, `BrowserJSErrorInstancesListQuery$getNrql$2`.INSTANCE, "1000", null, pieChartView)
    }

    override fun sortResult(list: List<Any?>, c: String): List<Any?> {
        // "Error message" results are reordered locally with KindComparator. All other sort
        // options use the superclass ordering.
        if (c == "Error message") {
            return list.sortedWith(KindComparator(26))
        }
        return super.sortResult(list, c)
    }
}

/*
 * Holds the argument keys and builds concrete routes for the query result detail screen, in the
 * shape of the pattern that the navigation graph registers.
 */
package com.newrelic.feature.results.detail

import android.net.Uri

object QueryResultDetailDestination {
    const val queryResultVizType = "query_result_viz_type"
    const val queryAccIdArg = "query_acc_id"
    const val queryArg = "query"
    val route = "query_result_detail_route"
    val destination = "query_result_detail_destination"

    /**
     * The NRQL is URI-encoded so that its slashes or spaces stay inside one path segment.
     */
    fun getRoute(nrql: String, vizType: String, accountId: String) =
        "$route/${Uri.encode(nrql)}/$vizType?acc_id=$accountId"

    fun getRoute(tab: String, nrql: String, vizType: String, accountId: String) =
        "$tab/$route/${Uri.encode(nrql)}/$vizType?acc_id=$accountId"
}

/*
 * Defines the query results route and its argument names, and builds concrete routes with the NRQL
 * URI-encoded as a path segment and the account id as a query parameter.
 */
package com.newrelic.feature.results

import android.net.Uri

object QueryResultsDestination {
  val route: String = "query_results_route"

  val destination: String = "query_results_destination"

  const val queryArg: String = "query"

  const val queryAccIdArg: String = "query_acc_id"

  fun getRoute(nrql: String, accountId: String): String = route + "/${Uri.encode(nrql)}?acc_id=$accountId"

  fun getRoute(tab: String, nrql: String, accountId: String): String = "$tab/" + getRoute(nrql, accountId)
}

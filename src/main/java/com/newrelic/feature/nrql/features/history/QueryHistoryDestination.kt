/*
 * Route names for the query history screen and its enclosing graph.
 */
package com.newrelic.feature.nrql.features.history

object QueryHistoryDestination {
    val destination = "query_history_destination"
    val route = "query_history_route"
}

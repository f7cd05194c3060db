/*
 * Holds a fixed GraphQL query for the user's NRQL history, capped at 40 entries, with its newlines
 * turned into spaces when the object is first initialized.
 */
package com.newrelic.data.query.query

import com.newrelic.core.quabedor.api.NerdQuery

object NrqlHistoryQuery {

    private val QUERY_HISTORY_QUERY = """{
  actor {
    queryHistory {
     nrql(options: {limit: 40}) {
        accountIds
        createdAt
        query
      }
    }
  }
}""".trimIndent().replace("\n", " ")

    fun getNrqlQueryHistory(): NerdQuery = NerdQuery(QUERY_HISTORY_QUERY)
}

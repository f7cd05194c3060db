/*
 * Builds the GraphQL mutation that records one NRQL string in query history, passing account ids
 * and query text as variables rather than splicing them into the text.
 */
package com.newrelic.data.query.query

import graphql.QueryVariables
import com.newrelic.core.quabedor.api.NerdQuery
import com.squareup.moshi.JsonClass

object NrqlRecordHistoryQuery {

    /**
     * ${'$'} yields a literal dollar sign in the raw string, so the text declares the GraphQL
     * variables $accountIds and $query.
     */
    private val QUERY_RECORD_HISTORY_QUERY = """mutation QueryHistoryMutation(${'$'}accountIds: [Int!]!, ${'$'}query: Nrql!) {
  queryHistoryRecordNrql(query: {accountIds: ${'$'}accountIds, query: ${'$'}query}) {
    createdAt
    __typename
  }
}""".trimIndent().replace("\n", " ")

    fun getNrqlRecordHistory(accountIds: List<Long>, query: String): NerdQuery = NerdQuery(
        QUERY_RECORD_HISTORY_QUERY,
        NrqlRecordHistoryQueryVariables(accountIds, query)
    )

    /**
     * The generated adapter emits the keys accountIds and query, which must match the variable
     * names declared in the mutation.
     */
    @JsonClass(generateAdapter = true)
    data class NrqlRecordHistoryQueryVariables(
        val accountIds: List<Long>,
        val query: String
    ) : QueryVariables()
}

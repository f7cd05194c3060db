/*
 * Builds the GraphQL request that runs a raw NRQL string through nrdbQuery on the current account,
 * asks only for results, and flattens the whole text to one line.
 */
package com.newrelic.data.query.query

import com.newrelic.core.quabedor.api.NerdQuery

object NrqlEvaluatorQuery {

    /**
     * Backslashes are doubled before quotes are escaped, because the reverse order would also
     * double the backslash added for each quote; input a"b becomes a\"b.
     */
    private fun escapeGraphQlString(value: String): String {
        return value
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")
    }

    private fun createQuabeDorNrqlQuery(rawQuery: String): String {
        val escapedQuery = escapeGraphQlString(rawQuery)
        return """
        { currentUser { currentAccount {
        nrdbQuery(nrql:"
        $escapedQuery
        ") {
        results
        } } } }
        """
    }


    /**
     * Newlines and whitespace runs collapse to single spaces, so the query ends up as nrql:"
     * SELECT ... ", and a typed backslash-n, doubled by escaping, also turns into a space.
     */
    fun getEvalutaorQuery(nrql: String): NerdQuery {
        return NerdQuery(
            createQuabeDorNrqlQuery(nrql)
                .trimIndent()
                .replace("/\n|\r/g".toRegex(), "")
                .replace("\\\\n", " ")
                .replace("\n", " ")
                .replace("\\s+".toRegex(), " ")
        )
    }
}

/*
 * Runs a visualization's NRQL query against its first account id as a string, or null when the
 * query lists no accounts.
 */
package com.newrelic.feature.nrai.chat

import com.newrelic.feature.nrai.NRAICards

private fun runVisualizationQuery(
    runQuery: (String, String?) -> Unit,
    query: NRAICards.Card.SimpleCard.CardParts.Visualization.NrqlQuery,
) {
    val firstAccountId = query.accountIds.firstOrNull()?.toString()
    runQuery(query.query, firstAccountId)
}

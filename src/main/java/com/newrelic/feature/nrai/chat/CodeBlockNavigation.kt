/*
 * A no-argument callback that passes a code block's code to the query-results navigation, always
 * with an empty initiating screen.
 */
package com.newrelic.feature.nrai.chat

import com.newrelic.feature.nrai.NRAICards

private class CodeBlockNavigation(
    internal val navigateToQueryResults: (value: String, initiatingScreen: String) -> Unit,
    internal val cardParts: NRAICards.Card.SimpleCard.CardParts.CodeBlock
) : () -> Unit {
    override fun invoke() {
        navigateToQueryResults(cardParts.code, "")
    }
}

/*
 * Renders one AI response. Messages from items without a card are joined into a single markdown
 * body, and items with a card go into a card list. Both are shown above the rating buttons, while
 * an empty item list shows a progress indicator instead.
 */
package com.newrelic.feature.nrai.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.newrelic.feature.nrai.NRAICards
import com.newrelic.feature.results.QueryResultsViewModel
import dev.jeziellago.compose.markdowntext.MarkdownText

@Composable
internal fun NRAIConversationNRAIResponseContent(
    items: List<NRAIViewModel.UiState.Conversation.UserInput.NRAIResponse>,
    uiState: QueryResultsViewModel.UiState,
    navCallbacks: NRAIDestination.NavCallbacks,
    runQuery: (String, String?) -> Unit
) {
    if (items.isNotEmpty()) {
        val cards = mutableListOf<NRAICards.Card>()

        // The fold builds body and, through apply, fills cards in the same pass, keeping item
        // order. For example, items [message "A", card X, message "B"] give body "AB" and cards
        // [X].
        val body = items.fold(initial = "", operation = { accumulator, item ->
            (if (item.nraiCard == null) {
                accumulator + item.message
            } else {
                accumulator
            }).apply {
                item.nraiCard?.let { cards.add(it) }
            }
        })
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            MarkdownText(
                body,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge
            )
            NRAIResponses.Cards.CardVisualizations(cards, uiState, navCallbacks, runQuery)

            NRAIResponses.RatingButtons(navCallbacks.navToNraiFeedback)
        }
    } else {
        NRAIResponseProgressIndicator()
    }
}

/*
 * Renders one entry of a lazy conversation list as a column: the user's input first, then the
 * responses to it below. The class is itself the composable item lambda taking the item scope and
 * index, so a lazy list can take an instance directly as its item content.
 */
package com.newrelic.feature.nrai.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.newrelic.feature.results.QueryResultsViewModel

internal class ConversationItemContent(
    private val list: List<NRAIViewModel.UiState.Conversation.UserInput>,
    private val uiState: QueryResultsViewModel.UiState,
    private val callbacks: NRAIDestination.NavCallbacks,
    private val runQuery: (accountId: String, entityUuid: String?) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, it: Int) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Indexing throws for an index outside list, so the lazy list's item count must equal
            // list.size.
            val conversation = list[it]
            // Only index 0 is flagged as latest, so the list is expected to be ordered newest
            // first.
            val isLatestConversation = it == 0
            NRAIConversationUserInput(conversation)
            NRAIResponses.NRAIConversationNRAIResponseContent(
                conversation.responses ?: emptyList(),
                isLatestConversation,
                uiState,
                callbacks,
                runQuery
            )
        }
    }
}

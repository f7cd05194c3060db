/*
 * Draws the chat assistant's side of the conversation in Compose. Response entries, the welcome
 * message and its example prompts each sit in the same rounded bubble from
 * NRAIConversationNRAIResponseWrapper, which is capped at 90% of the available row width. The
 * nested Cards object turns a response's cards into views: block text, code, and visualizations
 * whose first NRQL query runs through the caller's runQuery. Callers pass in navigation and query
 * callbacks, so this code starts no navigation or queries of its own.
 */
package com.newrelic.feature.nrai.chat

import androidx.annotation.StringRes
import com.newrelic.core.ui.button.NavigateButton
import com.newrelic.feature.editor.NrqlEditor
import com.newrelic.feature.nrai.NRAICards
import com.newrelic.feature.results.QueryResultsViewModel
import dev.jeziellago.compose.markdowntext.MarkdownText
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.newrelic.theme.NrTheme

/**
 * Stateless composables and the welcome-message model, grouped under one internal object.
 */
internal object NRAIResponses {

    /**
     * msg is a string resource id resolved with stringResource at draw time, and each example
     * prompt string is both the button label and the text submitted.
     */
    data class WelcomeMessage(
        @StringRes val msg: Int,
        val examplePrompts: List<String>
    )

    /**
     * The outer row fills the width and arranges its child at the End, so the inner row, which
     * wraps its content, ends up right-aligned under the response.
     */
    @Composable
    fun RatingButtons(navigateToNRAIFeedback: (String) -> Unit) {
        Row(
            Modifier.fillMaxWidth(),
            Arrangement.End,
            Alignment.Top
        ) {
            Row(Modifier.wrapContentWidth(), Arrangement.Start, Alignment.Top) {
                // "up" marks positive feedback and "down" negative, matching the two icons.
                IconButton(onClick = RatingPositiveClick(navigateToNRAIFeedback)) {
                    Icon(Icons.Filled.ThumbUp, contentDescription = null)
                }
                IconButton(onClick = RatingNegativeClick(navigateToNRAIFeedback)) {
                    Icon(Icons.Filled.ThumbDown, contentDescription = null)
                }
            }
        }
    }

    /**
     * Nothing is drawn when items is empty unless this is the last entry, so an empty last entry
     * still gets an empty bubble.
     */
    @Composable
    fun NRAIConversationNRAIResponseContent(
        items: List<NRAIViewModel.UiState.Conversation.UserInput.NRAIResponse>,
        isLast: Boolean,
        uiState: QueryResultsViewModel.UiState,
        callbacks: NRAIDestination.NavCallbacks,
        runQuery: RunQuery
    ) {
        if (items.isNotEmpty() || isLast) {
            // The fully qualified name calls the package-level function of the same name, not this
            // member.
            NRAIConversationNRAIResponseWrapper {
                // The bubble's body: the joined text, the cards, and the rating buttons.
                com.newrelic.feature.nrai.chat.NRAIConversationNRAIResponseContent(items, uiState, callbacks, runQuery)
            }
        }
    }

    @Composable
    fun NRAIConversationNRAIResponseWrapper(content: @Composable RowScope.() -> Unit) {
        // Holds the outer row's measured size, which starts at IntSize.Zero, so the first frame
        // caps the bubble at 0 dp until onSizeChanged stores the real size and triggers
        // recomposition.
        val maxWidthState = remember { mutableStateOf(IntSize.Zero) }
        Row(
            Modifier.fillMaxWidth().onSizeChanged { maxWidthState.value = it },
            Arrangement.Start,
            Alignment.Top
        ) {
            // The first padding is a margin outside the clipped background and the second is inner
            // padding. For example, a 1000 px row gives a 900 px cap, which is 360 dp at density
            // 2.5.
            Row(
                Modifier
                    // The bubble takes at most 90% of the measured row width
                    .widthIn(
                        max = with(LocalDensity.current) { (maxWidthState.value.width * .9f).toDp() }
                    )
                    .padding(8.dp)
                    .clip(RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp))
                    .background(color = MaterialTheme.colorScheme.surfaceVariant)
                    .padding(8.dp),
                Arrangement.Start,
                Alignment.Top
            ) {
                content()
            }
        }
    }

    /**
     * weight(1f) makes this column fill the height left in the parent column, and the Spacer
     * inside takes up all the free space above the bubble, so the bubble sits at the bottom.
     */
    @Composable
    fun ColumnScope.WelcomeMessage(onMessageSubmitArg: OnMessageSubmit, welcomeMessage: WelcomeMessage) {
        Column(
            Modifier.weight(1f).padding(8.dp),
            Arrangement.Top,
            Alignment.Start
        ) {
            Spacer(Modifier.weight(1f))
            NRAIConversationNRAIResponseWrapper {
                Column {
                    Text(text = stringResource(welcomeMessage.msg))
                    // Each prompt becomes a TextButton that submits that exact string through
                    // onMessageSubmitArg.
                    welcomeMessage.examplePrompts.forEach { prompt ->
                        TextButton(onClick = { onMessageSubmitArg(prompt) }) {
                            Text(text = prompt)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds views for the cards attached to a response, one card part at a time.
     */
    object Cards {

        @Composable
        fun CardVisualizations(
            cards: List<NRAICards.Card>,
            uiState: QueryResultsViewModel.UiState,
            callbacks: NRAIDestination.NavCallbacks,
            runQuery: RunQuery
        ) {
            Spacer(Modifier.size(16.dp))

            // Only SimpleCard instances are drawn, and any other card type is skipped without
            // output.
            cards.forEach { card ->
                if (card is NRAICards.Card.SimpleCard) {
                    SimpleCard(card, uiState, callbacks, runQuery)
                }
            }
        }

        @Composable
        fun SimpleCard(
            card: NRAICards.Card.SimpleCard,
            uiState: QueryResultsViewModel.UiState,
            callbacks: NRAIDestination.NavCallbacks,
            runQuery: RunQuery
        ) {
            // The 8 dp spacer comes before the when, so a null part still adds blank space even
            // though it draws nothing else.
            card.body.forEach { cardPart ->
                Spacer(Modifier.size(8.dp))

                when (cardPart) {
                    is NRAICards.Card.SimpleCard.CardParts.BlockText ->
                        BlockText(cardPart)

                    is NRAICards.Card.SimpleCard.CardParts.CodeBlock ->
                        CodeBlock(cardPart, callbacks.navToQueryResults)

                    is NRAICards.Card.SimpleCard.CardParts.Visualization ->
                        Visualization(cardPart, uiState, callbacks, runQuery)

                    null -> Unit
                }
            }
        }

        @Composable
        fun BlockText(cardParts: NRAICards.Card.SimpleCard.CardParts.BlockText) {
            Text(text = cardParts.value)
        }

        @Composable
        fun CodeBlock(cardParts: NRAICards.Card.SimpleCard.CardParts.CodeBlock, navigateToQueryResults: RunQuery) {
            // The match is exact and case-sensitive, so a languageType of "nrql" or null takes the
            // Markdown branch.
            val isNRQLCode = cardParts.languageType == "NRQL"
            if (isNRQLCode) {
                NavigateButton(
                    content = { Text(text = cardParts.code) },
                    onClick = { navigateToQueryResults(cardParts.code, null) }
                )
            } else {
                // Wrapping the code in a fenced block makes MarkdownText render it as a code block
                // instead of formatting it as Markdown.
                MarkdownText(
                    markdown = "```\n${cardParts.code}\n```",
                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }

        @Composable
        fun Visualization(
            cardParts: NRAICards.Card.SimpleCard.CardParts.Visualization,
            uiState: QueryResultsViewModel.UiState,
            callbacks: NRAIDestination.NavCallbacks,
            runQuery: RunQuery
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the first query is used, and with no queries the column stays empty.
                cardParts.nrqlQueries.firstOrNull()?.let { query ->
                    LaunchedEffect(query.query) {
                        runQuery(query.query, null)
                    }
                    // The editor and button show the card's own query string rather than
                    // uiState.query, the shared results state.
                    NrqlEditor(
                        query.query,
                        runQuery,
                        content = {
                            TextButton(onClick = { callbacks.navToQueryResults(query.query, null) }) {
                                Text(text = query.query)
                            }
                        }
                    )
                }

            }
        }
    }

}

/**
 * Both preview functions apply NrTheme with empty content.
 */
@Composable
fun PreviewNRAIConversationResponse() {
    NrTheme (false, false) {

    }
}

@Composable
fun PreviewNRAIConversationResponse2() {
    NrTheme(false, false) {

    }
}

package com.newrelic.feature.nrql.features.history

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import com.newrelic.feature.nrai.R
import com.newrelic.feature.nrai.chat.NRAIDestination
import com.newrelic.feature.nrai.chat.NRAISideSheet

/**
 * The Ask AI side sheet of the query history: the assistant's chat, asked with the query tab's
 * setup; a query it answers with goes to [onNl2NrqlResultReceived]. Back closes the sheet
 * ([onNavigateBack]); the chat's other links (feedback, results, chart detail) lead nowhere from
 * here. The chat has no close button of its own, so [onCloseClickListener] is not reached.
 */
@Composable
fun AskAiScreen(
    onNl2NrqlResultReceived: (String) -> Unit,
    onCloseClickListener: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    NRAISideSheet(
        callbacks = NRAIDestination.NavCallbacks(onNavigateBack, { }, { _, _ -> }, { _, _, _ -> }),
        appBarTitle = R.string.nrai_screen_title,
        onResultReceived = onNl2NrqlResultReceived,
        scaffoldState = rememberScaffoldState(),
    )
}

/*
 * Shows the AI chat side sheet inside a column only when the enabled flag is set, and otherwise
 * draws nothing.
 */
package com.newrelic.feature.nrql.features.history

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import com.newrelic.feature.nrai.chat.NRAIDestination
import com.newrelic.feature.nrai.chat.NRAISideSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AskAiSideSheetContent(private val nraiIsEnabled: Boolean, private val onNl2NrqlResultReceived: (String) -> Unit, private val scaffoldState: ScaffoldState, private val scope: CoroutineScope, private val askAiScaffoldState: ScaffoldState) {
    @Composable
    @Suppress("FunctionName")
    fun ColumnScope.Content() {
        if (nraiIsEnabled) {
            // Only the first navigation callback acts: it launches a coroutine in the held scope
            // to close the ask-AI drawer, because closing suspends. The other three callbacks
            // ignore their arguments. The sheet is controlled by the other scaffold state.
            NRAISideSheet(onCloseWithCallbacks = NRAIDestination.NavCallbacks({ scope.launch { askAiScaffoldState.drawerState.close() } }, { _: String -> }, ScreenStringPairCallback, { _: String, _: String, _: String -> }), sideSheetTitle = 2131887094, onNl2NrqlResultReceived = onNl2NrqlResultReceived, controller = scaffoldState)
        }
    }
}

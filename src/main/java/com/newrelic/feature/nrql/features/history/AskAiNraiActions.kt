/*
 * Shows an icon button in the row only when the enabled flag is true; it toggles the Ask AI drawer
 * of the given scaffold state, with the drawer animation running as a coroutine in the caller's
 * scope.
 */
package com.newrelic.feature.nrql.features.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.analytics.AnalyticsEvents2
import analytics.AnalyticsEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun RowScope.AskAiNraiActions(
    nraiIsEnabled: Boolean,
    askAiScaffoldState: ScaffoldState,
    scope: CoroutineScope,
) {
    if (nraiIsEnabled) {
        // Toggles the Ask AI drawer; opening it is recorded as an analytics event.
        IconButton(onClick = {
            if (askAiScaffoldState.drawerState.isOpen) {
                scope.launch { askAiScaffoldState.drawerState.close() }
            } else {
                // The event is recorded before the open is launched, so it is logged even if the
                // open animation is later cancelled.
                AnalyticsEvents2.recordEvent(AnalyticsEvents.QUERY_NRAI_TAPPED)
                scope.launch { askAiScaffoldState.drawerState.open() }
            }
        }) {
            ComposableSingletons.lambda1()
        }
    }
}

/*
 * Captures every argument of a KeyTransactionDetailRoute call, so invoking the object from
 * composable code repeats that call. Each stored value, including a possibly null view model, is
 * passed through in the same order.
 */
package com.quararo.keytransaction.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable

internal class KeyTransactionDetailRouteRestart(private val scaffoldState: ScaffoldState, private val onBack: () -> Unit, private val onNavigate: (destination: Any?) -> Unit, private val onRetry: (screenTitle: String, applicationGuid: String?, keyTransactionGuid: String, timeRange: String) -> Unit, private val onAction: (actionNameResId: String, alertSeverity: String, entityGuid: String) -> Unit, private val onTeamsClicked: (pendingItems: List<String>, baseRoute: String) -> Unit, private val viewModel: KeyTransactionDetailViewModel?) {
    @Composable
    operator fun invoke() {
        KeyTransactionDetailRoute(scaffoldState, onBack, onNavigate, onRetry, onAction, onTeamsClicked, viewModel)
    }
}

/*
 * Dismiss handler that starts hiding the sheet in a launched coroutine and then calls onDismiss.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class InfraDetailControlPanelLambda2(
    private val sheetState: SheetState,
    private val scope: CoroutineScope,
    private val onDismiss: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            sheetState.hide()
        }
        // Called at once, so the hide animation may still be running.
        onDismiss.invoke()
    }
}

/*
 * Suspends until the bottom sheet finishes hiding, then writes true to the shared visibility
 * state.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ControlPanelCloseCoroutine(
    private val sheetState: SheetState,
    private val visible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        // This write runs only after hide returns normally. If the coroutine is cancelled
        // mid-hide, it is skipped.
        visible.value = true
    }
}

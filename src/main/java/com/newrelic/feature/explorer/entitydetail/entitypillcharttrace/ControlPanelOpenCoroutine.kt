/*
 * Runs the open callback synchronously first, then suspends while the sheet hides, then sets
 * visibility to true.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ControlPanelOpenCoroutine(
    private val onOpen: () -> Unit,
    private val sheetState: SheetState,
    private val visible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onOpen()
        // If onOpen throws, the coroutine fails here, so neither the sheet nor the visibility
        // state changes.
        sheetState.hide()
        visible.value = true
    }
}

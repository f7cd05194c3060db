package com.newrelic.feature.kubernetes

import kotlinx.coroutines.launch

/**
 * Action to hide the modal bottom sheet.
 *
 * This class launches a coroutine to hide the sheet, encapsulating the coroutine logic.
 *
 * @param scope The coroutine scope to launch the hide operation.
 * @param sheetState The state of the modal bottom sheet to hide.
 */
internal class ControlPanelHideAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val sheetState: androidx.compose.material3.SheetState
) : () -> Unit {
    /**
     * sheetState.hide() suspends, so it runs in a new coroutine and invoke returns before the
     * sheet finishes hiding.
     */
    override fun invoke() {
        scope.launch { sheetState.hide() }
    }
}

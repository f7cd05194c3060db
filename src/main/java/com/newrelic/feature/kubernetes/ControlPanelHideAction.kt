/*
 * Launches the suspending sheetState.hide() in the given scope, so invoke returns before the sheet
 * has finished closing.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ControlPanelHideAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) {
    operator fun invoke() {
        scope.launch { sheetState.hide() }
    }
}

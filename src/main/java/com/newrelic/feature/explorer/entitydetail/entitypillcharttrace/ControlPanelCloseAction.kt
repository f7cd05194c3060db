/*
 * Turns a (String) -> Unit callback into a launch of the sheet-closing coroutine in the given
 * scope, so a non-suspending caller can close the control panel. The call returns at once.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ControlPanelCloseAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val visible: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        scope.launch(
            block = ControlPanelCloseCoroutine(
                sheetState,
                visible,
            ),
        )
    }
}

/*
 * Adapts a (String) -> Unit callback into launching the sheet-hiding coroutine in the given scope.
 * Hiding happens later on that scope, and is cancelled along with it.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ControlPanelHideAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val visible: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        scope.launch(
            block = ControlPanelHideCoroutine(
                sheetState,
                visible,
            ),
        )
    }
}
